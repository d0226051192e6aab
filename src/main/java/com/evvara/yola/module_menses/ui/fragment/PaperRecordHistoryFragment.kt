/*
 * Lists test-paper history in a paged RecyclerView that supports pull-to-refresh and deleting a
 * row with a long press. The first load and load-more call getPaperHistory without a flag, while
 * pull-to-refresh passes true. Each uiState result then replaces the list when isRefresh is set,
 * or appends to it otherwise, and also sets the load-more footer. A long press stores the row
 * index in position and, once the user confirms, asks the model to delete by ovulate_log_id. A
 * successful deleteUiState removes that stored row, shows the empty view if no rows remain and
 * asks PaperRecordActivity to refresh its chart. initView must create loadingDialog before any
 * delete state arrives.
 */
package com.evvara.yola.module_menses.ui.fragment

import android.view.Gravity
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.binding.setStatus
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.alvorio.lib_base.view.MultipleStatusView
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.bean.PaperHistoryBean
import com.evvara.yola.module_menses.databinding.FragmentPaperRecordHistoryBinding
import com.evvara.yola.module_menses.model.PaperRecordHistoryModel
import com.evvara.yola.module_menses.ui.activity.PaperRecordActivity
import com.evvara.yola.module_menses.ui.adapter.PaperHistoryAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PaperRecordHistoryFragment :
    BaseVMFragment<PaperRecordHistoryModel, FragmentPaperRecordHistoryBinding>() {
    private lateinit var loadingDialog : LoadingDialog

    /**
     * Auto load-more is off, so the next page is requested only when the scroll listener in
     * setListener calls loadMoreToLoading, which fires the load-more listener.
     */
    private val adapter: PaperHistoryAdapter by lazy { PaperHistoryAdapter().apply { loadMoreModule.isAutoLoadMore = false } }

    override fun getLayoutId(): Int {
        return R.layout.fragment_paper_record_history
    }

    override fun initVM(): PaperRecordHistoryModel {
        return PaperRecordHistoryModel()
    }

    override fun startObserve(model: PaperRecordHistoryModel) {
        // The layout does not bind refreshLayout, so its result ends the pull-to-refresh here.
        model.refreshLayout.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let { setStatus(it, model.refreshLayout.get()) }
            }
        })
        model.uiState.observe(this){
            // isSuccess carries the page of rows. When it is null the list is left as it is, but
            // the footer below is still updated.
            it.isSuccess?.let { list ->
                if (it.isRefresh){
                   adapter.setList(list)
                }else{
                    adapter.addData(list)
                }
            }
            // The footer checks run in order: end takes priority over fail, and any other state
            // counts as a completed page, so more can still be requested.
            if (it.isLoadMoreEnd){
                adapter.loadMoreModule.loadMoreEnd()
            }else if (it.isLoadMoreFail){
                adapter.loadMoreModule.loadMoreFail()
            }else{
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        model.deleteUiState.observe(this){
            // The branches run in order: loading first, then a non-null isSuccess. Every other
            // state is treated as a failure, and its isFailed message is toasted.
            when{
                it.isShowLoading ->{
                    loadingDialog.show()
                }
                it.isSuccess != null ->{
                    loadingDialog.dismiss()
                    // This removes the row stored by the last long press, not a row index carried
                    // in the state.
                    adapter.removeAt(position)
                    if (adapter.data.isEmpty()){
                        view!!.findViewById<MultipleStatusView>(R.id.status_view).showEmpty()
                    }
                    (activity as? PaperRecordActivity)?.refreshChartData()
                }
                else ->{
                    loadingDialog.dismiss()
                    it.isFailed.toast()
                }
            }
        }
    }


    override fun initView() {
        loadingDialog = LoadingDialog(requireContext())
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    /**
     * Index of the row chosen for deletion. The long-click listener writes it, and the
     * deleteUiState success branch reads it.
     */
    private var position = 0
    override fun setListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            mViewModel.getPaperHistory(true)
        }
        view!!.findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            initData()
        }
        view!!.findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) ) {//1 - 检查是否可以向下滚动
                    // At the bottom of the list a load starts unless the footer already reports
                    // End, so scrolling after the last page sends no further request.
                    if(adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End ) {
                        adapter.loadMoreModule.loadMoreToLoading()
                    }
                }
            }
        })
        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getPaperHistory()
        }
        adapter.setOnItemLongClickListener { adapter, view, position ->
            val bean = this.adapter.data[position] as PaperHistoryBean
            this.position = position
            TipDialog(requireContext())
                .setMsg("确定要删除这条记录吗?")
                .setMsgGravity(Gravity.CENTER)
                .setDialogListener(object : TipDialog.DialogListener {
                    override fun onSure() {
                        mViewModel.deletePaperHistory(bean.ovulate_log_id)
                    }
                    override fun onCancel() {
                    }
                })
                .show()
            // Returning true consumes the long press, so it is not handled further as a click.
            true
        }

    }

    /**
     * 获取 试纸数据
     */
    override fun initData() {
        // The status view's retry button also runs this, so a retry restarts paging without the
        // refresh flag.
        mViewModel.getPaperHistory()
    }





}
