/*
 * Shows the user's collected news as a paged list and lets them open or delete items. Each uiState
 * emission from NewsCollectModel updates the adapter: its data replaces the list on refresh or is
 * appended otherwise, and it then sets the load-more state. Pull-to-refresh calls
 * getCollectNews(true), while load-more and initData call it with no argument. A tap opens the
 * detail page by favorites_source_id, and a confirmed long press deletes the item on the server
 * and removes it from the list.
 */
package com.evvara.yola.module_news.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.view.MultipleStatusView
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.module_news.R
import com.evvara.yola.module_news.bean.NewsCollectBean
import com.evvara.yola.module_news.databinding.ActivityNewsCollectBinding
import com.evvara.yola.module_news.model.NewsCollectModel
import com.evvara.yola.module_news.ui.adapter.NewsCollectAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 *@description 我的收藏
 */
@Route(path = "/news/activity/collect")
class NewsCollectActivity : BaseVMActivity<NewsCollectModel, ActivityNewsCollectBinding>() {
    /**
     * Auto load-more is off, so the scroll listener in setListener starts each load-more by hand.
     */
    private val adapter by lazy {
        NewsCollectAdapter().apply {
            loadMoreModule.isAutoLoadMore = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_news_collect
    }

    override fun initVM(): NewsCollectModel {
        return NewsCollectModel()
    }

    override fun initView() {
        // Converted once and captured by the decoration below, so every item uses the same pixel
        // margin.
        val margin = dp2px(10f).toInt()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View, parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    val index = params.viewLayoutPosition
                    // The last item gets only a bottom margin and every other item only a top
                    // margin. For example, with 5 items, index 4 gets a bottom margin of 10dp and
                    // indices 0 to 3 get a top margin. With no adapter the count is 0, so the
                    // target index is -1 and no item matches.
                    if (index == (parent.adapter?.itemCount ?: 0) - 1) {
                        outRect.bottom = margin
                    } else {
                        outRect.top = margin
                    }
                }
            })
            adapter = this@NewsCollectActivity.adapter
        }
    }

    override fun startObserve(model: NewsCollectModel) {
        model.uiState.observe(this@NewsCollectActivity, object : Observer<BaseUiState<List<NewsCollectBean>>> {
            override fun onChanged(uiState: BaseUiState<List<NewsCollectBean>>) {

                // A null isSuccess leaves the list untouched. Only the load-more state below is
                // updated.
                uiState.isSuccess?.let {
                    if (uiState.isRefresh) {
                        adapter.setList(it)
                    } else {
                        adapter.addData(it)
                    }
                }
                // This runs on every emission, refreshes included, so the load-more footer always
                // ends in one of three states.
                if (uiState.isLoadMoreEnd) {
                    adapter.loadMoreModule.loadMoreEnd()
                }else if (uiState.isLoadMoreFail) {
                    adapter.loadMoreModule.loadMoreFail()
                }else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }

        })
    }


    override fun setListener() {
        super.setListener()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            mViewModel.getCollectNews(true)
        }
        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener{
            initData()
        }
        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list is at its bottom. Skipping the End
                // status stops a finished list from loading again.
                if (!recyclerView.canScrollVertically(1) && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                    adapter.loadMoreModule.loadMoreToLoading()
                }
            }
        })

        adapter.loadMoreModule.setOnLoadMoreListener {
            // Called with no argument, unlike the refresh call, which passes true.
            mViewModel.getCollectNews()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as NewsCollectBean
            // The id is sent as a string extra named newsId.
            ARouter.getInstance().build("/news/activity/detail")
                .withString("newsId", data.favorites_source_id.toString())
                .navigation()
        }

        adapter.setOnItemLongClickListener { _, _, position ->
            TipDialog(this@NewsCollectActivity)
                .setMsg("确定要删除这项收藏吗?")
                .setMsgGravity(Gravity.CENTER)
                .setDialogListener(object : TipDialog.DialogListener {
                    override fun onSure() {
                        // Reads the position captured when the long press happened.
                        val data= (adapter.data[position] as NewsCollectBean)
                        mViewModel.deleteCollectNews(data.favorites_source_id.toString())
                        // The row is removed at once, without waiting for the result of the delete
                        // call.
                        adapter.removeAt(position)
                        // Deleting the last remaining item switches the page to the empty view.
                        if (adapter.data.isEmpty()) {
                            findViewById<MultipleStatusView>(R.id.status_view).showEmpty()
                        }
                    }

                    override fun onCancel() {

                    }
                }).show()
            // Returning true consumes the long press.
            true
        }
    }

    override fun initData() {
        // Also called again by the status view's retry button.
        mViewModel.getCollectNews()
    }

}
