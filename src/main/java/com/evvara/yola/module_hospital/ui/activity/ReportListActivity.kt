/*
 * Shows a paged list of reports fed by the view model's uiState, with pull-to-refresh, retry and
 * load-more that starts when the list is scrolled to the bottom. Adding opens the commit screen
 * with request code 1, and tapping a row opens the detail screen with request code 2.
 * onActivityResult reloads the whole list after a commit and removes the one row a detail result
 * names.
 */
package com.evvara.yola.module_hospital.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.bean.ReportBean
import com.evvara.yola.module_hospital.databinding.ActivityReportListBinding
import com.evvara.yola.module_hospital.model.ReportListModel
import com.evvara.yola.module_hospital.ui.adapter.ReportListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@Route(path = "/hospital/report/list")
class ReportListActivity : BaseVMActivity<ReportListModel, ActivityReportListBinding>() {
    private val adapter by lazy {
        ReportListAdapter().apply {
            // Auto load-more is off because the scroll listener in setListener calls
            // loadMoreToLoading itself.
            loadMoreModule.isAutoLoadMore = false
        }
    }
    /**
     * Lazy, so the view handed to the status view and the one whose add_tv gets the click listener
     * are the same instance.
     */
    private val emptyView by lazy { layoutInflater.inflate(R.layout.layout_report_empty, null) }

    override fun getLayoutId(): Int = R.layout.activity_report_list

    override fun initVM() = ReportListModel()

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<MultipleStatusView>(R.id.status_view).setEmptyView(emptyView)
    }

    override fun startObserve(model: ReportListModel) {
        model.uiState.observe(this) {
            // A non-null list replaces the data on refresh and is appended otherwise. The
            // load-more footer is updated even when no list arrived, and end takes priority over
            // fail.
            it.isSuccess?.let { list ->
                if (it.isRefresh) adapter.setList(list)
                else adapter.addData(list)
            }
            when {
                it.isLoadMoreEnd -> adapter.loadMoreModule.loadMoreEnd()
                it.isLoadMoreFail -> adapter.loadMoreModule.loadMoreFail()
                else -> adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun setListener() {
        super.setListener()
        val onClickListener = View.OnClickListener {
            // Request code 1 marks the commit screen in onActivityResult.
            ARouter.getInstance().build("/hospital/report/commit").navigation(this, 1)
        }
        //添加
        findViewById<ImageView>(R.id.add_iv).setOnClickListener(onClickListener)
        emptyView.findViewById<TextView>(R.id.add_tv).setOnClickListener(onClickListener)
        //刷新
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            mViewModel.getReportList(true)
        }
        //错误重试
        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            initData()
        }
        //加载更多
        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At the bottom edge, where canScrollVertically(1) is false, loading starts unless
                // the list has already reached its end; the listener below then fetches the next
                // page.
                if (!recyclerView.canScrollVertically(1) && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End)
                    adapter.loadMoreModule.loadMoreToLoading()
            }
        })
        adapter.loadMoreModule.setOnLoadMoreListener { mViewModel.getReportList() }
        //item点击事件
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as ReportBean
            ARouter.getInstance().build("/hospital/report/detail")
                .withString("applyId", data.apply_id)
                .withString("position", position.toString())
                .navigation(this, 2)
        }
    }

    override fun initData() {
        mViewModel.getReportList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a commit the whole list reloads as a refresh. After a detail result the row at the
        // returned position is removed, so position "2" drops the third item, and the empty view
        // shows once no rows remain.
        if (resultCode == RESULT_OK && requestCode == 1) mViewModel.getReportList(true)
        else if (resultCode == RESULT_OK && requestCode == 2 && data != null) {
            val position = data.getStringExtra("position")?.toInt()
            if (position != null) adapter.removeAt(position)
            if (adapter.data.isEmpty()) findViewById<MultipleStatusView>(R.id.status_view).showEmpty()
        }
    }
}
