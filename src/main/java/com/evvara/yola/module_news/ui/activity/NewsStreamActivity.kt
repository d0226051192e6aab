/*
 * Shows a paged news feed in a RecyclerView driven by NewsStreamModel. Pull-to-refresh requests a
 * page with true, while the first load, retry and load-more request with false. The model's
 * uiState then tells the observer to replace the list, to append and end, to mark failure, or to
 * append and complete. Load-more is started by a scroll listener when the list reaches its bottom,
 * because the adapter's automatic load-more is switched off. Tapping an item hands its type, link
 * and value to streamNavigation.
 */
package com.evvara.yola.module_news.ui.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.util.streamNavigation
import com.evvara.yola.module_news.R
import com.evvara.yola.module_news.databinding.ActivityNewsStreamBinding
import com.evvara.yola.module_news.model.NewsStreamModel
import com.evvara.yola.module_news.ui.adapter.NewsStreamAdapter
import kotlinx.android.synthetic.main.activity_news_stream.*

/**
 * @Description:新闻流
 */
class NewsStreamActivity : BaseVMActivity<NewsStreamModel, ActivityNewsStreamBinding>() {

    private val adapter: NewsStreamAdapter by lazy {
        NewsStreamAdapter().apply {
            // With auto load-more off, the scroll listener in setListener is what starts loading
            // the next page.
            this.loadMoreModule.isAutoLoadMore = false
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_news_stream
    }

    override fun initVM(): NewsStreamModel {
        return NewsStreamModel()
    }

    override fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    override fun startObserve(model: NewsStreamModel) {
        model.uiState.observe(this, Observer {
            // The checks run in order: refresh first, then end, then failure, and anything else
            // appends the page and marks it complete. On refresh, isSuccess is passed to setList
            // as it is, even when it is null.
            if (it.isRefresh) {
                adapter.setList(it.isSuccess)
            } else if (it.isLoadMoreEnd) {
                it.isSuccess?.let { it1 -> adapter.addData(it1) }
                adapter.loadMoreModule.loadMoreEnd()
            } else if (it.isLoadMoreFail) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                it.isSuccess?.let { it1 -> adapter.addData(it1) }
                adapter.loadMoreModule.loadMoreComplete()
            }
        })

    }

    override fun setListener() {
        super.setListener()
        refresh_layout.setOnRefreshListener {
            mViewModel.getNewsStreamListWithPage(true)
        }
        status_view.setOnRetryOnClickListener {
            mViewModel.getNewsStreamListWithPage(false)
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getNewsStreamListWithPage(false)
        }

        adapter.setOnItemClickListener { _, _, position ->
            val model = adapter.data[position]
            streamNavigation(
                this@NewsStreamActivity, model.item_type,
                model.item_link, model.item_value
            )

        }

        // When canScrollVertically(1) is false the bottom has been reached, and loading starts
        // unless the module is already at End, so a finished feed sends no more requests.
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1))// 没有竖直方向的滚动了
                {
                    if (adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                        adapter.loadMoreModule.loadMoreToLoading()
                    }
                }
            }
        })
    }


    override fun initData() {
        mViewModel.getNewsStreamListWithPage(false)
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // The feed refetches only when the connection returns while the status view shows the
        // no-network state, so a reconnect during normal display does not reload.
        if (isConnect && mViewModel.statusViewGlobal.get() as MultipleStatusView.Status == MultipleStatusView.Status.StatusNoNetwork) {
            initData()
        }

    }
}
