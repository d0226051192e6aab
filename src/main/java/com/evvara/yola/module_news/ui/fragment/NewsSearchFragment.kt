/*
 * Lists news search results for a keyword. The keyword arrives through ARouter injection or a
 * SearchRefreshEvent, and the view model fetches each page. Observed UI state either replaces or
 * extends the adapter's list and sets the load-more status. Automatic load-more is switched off,
 * so a scroll listener starts paging when the list reaches its bottom. Tapping a row opens the
 * detail screen for that news id.
 */
package com.evvara.yola.module_news.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.event.SearchRefreshEvent
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_news.R
import com.evvara.yola.module_news.databinding.FragmentNewsSearchBinding
import com.evvara.yola.module_news.model.NewsSearchModel
import com.evvara.yola.module_news.ui.adapter.NewsAdapter
import org.greenrobot.eventbus.Subscribe

@Route(path = "/news/fragment/search")
class NewsSearchFragment :
    BaseVMFragment<NewsSearchModel, FragmentNewsSearchBinding>() {

    /**
     * Filled by ARouter.inject in onCreate. If no keyword is passed it stays uninitialized until
     * initData sets it.
     */
    @Autowired(name = "keyword")
    lateinit var keyword: String

    private val adapter: NewsAdapter by lazy {
        // With automatic loading off, the next page is requested only through the scroll listener
        // below.
        NewsAdapter().apply { loadMoreModule.isAutoLoadMore = false }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the keyword is in place before the base class's
        // lifecycle work starts.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.fragment_news_search

    override fun initVM() = NewsSearchModel()

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(this@NewsSearchFragment.context)
            adapter = this@NewsSearchFragment.adapter
        }
    }

    override fun startObserve(model: NewsSearchModel) {
        model.uiState.observe(this) {
            // A refresh replaces the whole list, while any other result is appended as the next
            // page.
            it.isSuccess?.let { newsList ->
                if (it.isRefresh) {
                    adapter.setList(newsList)
                } else {
                    adapter.addData(newsList)
                }
            }
            // Exactly one load-more outcome is reported per state. End stops further paging, fail
            // lets the footer retry, and anything else marks the page as done.
            if (it.isLoadMoreEnd) {
                adapter.loadMoreModule.loadMoreEnd()
            } else if (it.isLoadMoreFail) {
                adapter.loadMoreModule.loadMoreFail()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun setListener() {
        super.setListener()
        requireView().findViewById<MultipleStatusView>(R.id.status_view)
            .setOnRetryOnClickListener {
                initData()
            }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false only when the list can't scroll any further
                // down. A finished (End) list is not sent back into loading.
                if (!recyclerView.canScrollVertically(1)) {
                    if (adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                        adapter.loadMoreModule.loadMoreToLoading()
                    }
                }
            }
        })
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Paging requests pass no refresh flag. The event handler below adds one.
            mViewModel.getNewsSearchList(keyword)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val newsBean = adapter.data[position]
            ARouter.getInstance().build("/news/activity/detail")
                .withString("newsId", newsBean.news_id).navigation()
        }
    }

    override fun initData() {
        // Falls back to an empty keyword when none was injected, so the later read doesn't throw.
        if (!::keyword.isInitialized) {
            keyword = ""
        }
        mViewModel.getNewsSearchList(keyword)
    }

    /**
     * Opts this fragment into event delivery, which searchRefreshEvent depends on.
     */
    override fun eventBus() = true

    @Subscribe
    fun searchRefreshEvent(event: SearchRefreshEvent) {
        // A null keyword is ignored. Otherwise the new keyword is stored for later pages and a
        // fresh search is requested with the extra true argument.
        event.keyword?.let {
            keyword = it
            mViewModel.getNewsSearchList(keyword, true)
        }
    }
}
