/*
 * Shows a paged list of history records for one Type and lets the user delete a record by
 * long-pressing its row. initView rebuilds the type and title from the extras written by start and
 * attaches the adapter. The adapter is lazy and built from type, so type must be set before the
 * adapter is first read. uiState drives list refresh and load-more status, and deleteUiState
 * drives the loading dialog and the removal of the row at position, which
 * MensesHistoryLongClickListener stores before any delete request.
 */
package com.evvara.yola.module_menses.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.bean.MensesHistoryBean
import com.evvara.yola.module_menses.databinding.ActivityMensesHistoryBinding
import com.evvara.yola.module_menses.model.MensesHistoryModel
import com.evvara.yola.module_menses.ui.adapter.MensesHistoryAdapter

class MensesHistoryActivity : BaseVMActivity<MensesHistoryModel, ActivityMensesHistoryBinding>() {

    /**
     * Rebuilt in initView from the "type" extra; the !! throws if the extra is missing, and
     * valueOf throws if the string is not a constant name.
     */
    internal lateinit var type: Type

    /**
     * Index of the row last long-pressed, written by MensesHistoryLongClickListener and read only
     * when a delete succeeds.
     */
    internal var position: Int = 0

    internal val adapter: MensesHistoryAdapter by lazy {
        MensesHistoryAdapter(type).apply {
            // Auto load is off, so the next page is requested only after the scroll listener below
            // moves the module into loading.
            loadMoreModule.isAutoLoadMore = false
        }
    }

    private lateinit var loadingDialog: LoadingDialog

    override fun getLayoutId(): Int {
        return R.layout.activity_menses_history
    }

    override fun initVM(): MensesHistoryModel {
        return MensesHistoryModel()
    }

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        type = Type.valueOf(intent.getStringExtra("type")!!)
        findViewById<TextView>(R.id.title_tv).text = intent.getStringExtra("title")
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun startObserve(model: MensesHistoryModel) {
        model.uiState.observe(this, object : Observer<BaseUiState<List<MensesHistoryBean>>> {
            override fun onChanged(it: BaseUiState<List<MensesHistoryBean>>) {
                // A refresh replaces the whole list, while the other branches append the page and
                // set the load-more status.
                if (it.isRefresh) {
                    adapter.setList(it.isSuccess)
                } else if (it.isLoadMoreEnd) {
                    it.isSuccess?.let { data -> adapter.addData(data) }
                    adapter.loadMoreModule.loadMoreEnd()
                } else if (it.isLoadMoreFail) {
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    // An ordinary page is appended and marked complete, so a later scroll to the
                    // bottom can start the next load.
                    it.isSuccess?.let { data -> adapter.addData(data) }
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
        model.deleteUiState.observe(this, object : Observer<BaseUiState<String>> {
            override fun onChanged(it: BaseUiState<String>) {
                if (it.isShowLoading) {
                    loadingDialog.show()
                } else if (it.isSuccess != null) {
                    loadingDialog.dismiss()
                    adapter.removeAt(position)
                } else {
                    loadingDialog.dismiss()
                    toast(it.isFailed)
                }
            }
        })
    }

    override fun setListener() {
        super.setListener()
        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Retry and load-more send the same request; getMensesHistory is given only the
                // type.
                mViewModel.getMensesHistory(type = type)
            }
        })
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                mViewModel.getMensesHistory(type = type)
            }
        })
        adapter.setOnItemLongClickListener(MensesHistoryLongClickListener(this))

        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 无法继续向下滚动，且不是加载完成状态
                if (!recyclerView.canScrollVertically(1) && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                    // 开始加载更多
                    adapter.loadMoreModule.loadMoreToLoading()
                }
            }
        })
    }

    override fun initData() {
        mViewModel.getMensesHistory(type = type)
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // Reloads only when the status view shows the no-network state, so a reconnect does not
        // reload a list that is already shown.
        if (isConnect && mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
            initData()
        }
    }

    companion object {

        /**
         * The type is passed by name so that initView can rebuild it with Type.valueOf.
         */
        fun start(context: Context, title: String, type: Type) {
            val intent = Intent(context, MensesHistoryActivity::class.java).apply {
                putExtra("title", title)
                putExtra("type", type.name)
            }
            context.startActivity(intent)
        }
    }
}
