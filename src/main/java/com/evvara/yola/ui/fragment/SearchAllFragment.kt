/*
 * Shows the news and posts found for a keyword in two lists, with one status view for loading,
 * empty or error states. SearchModel does the fetching. Its searchBean fills both adapters, and
 * its statusViewGlobal drives the status view through a property callback. The keyword comes from
 * the arguments for the first load, and each SearchRefreshEvent replaces it and reruns the search.
 */
package com.evvara.yola.ui.fragment

import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseFragment
import com.alvorio.lib_base.binding.setStatus
import com.alvorio.lib_base.event.SearchRefreshEvent
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.R
import com.evvara.yola.model.SearchModel
import com.evvara.yola.module_news.ui.adapter.NewsAdapter
import com.evvara.yola.module_social.ui.adapter.PostAdapter
import org.greenrobot.eventbus.Subscribe

/**
 * The "全部" tab of the search results: the news and the posts that v1/search/index finds for the
 * keyword. A new search on the result screen reloads it.
 */
@Route(path = "/app/fragment/search/all")
class SearchAllFragment : BaseFragment() {
    private val model = SearchModel()
    private val newsAdapter = NewsAdapter()
    private val postAdapter = PostAdapter()
    /**
     * Taken from the arguments, then replaced by each refresh event that carries a keyword.
     */
    private var keyword: String? = null
    /**
     * Kept so it can be removed in onDestroyView: model lives as long as the fragment, so without
     * removal a recreated view would add a second callback, and the old one would keep updating a
     * dead status view.
     */
    private var statusCallback: Observable.OnPropertyChangedCallback? = null

    override fun getLayoutId() = R.layout.fragment_search_all

    override fun eventBus() = true

    override fun initView() {
        keyword = arguments?.getString("keyword")
        requireView().findViewById<RecyclerView>(R.id.news_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = newsAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.post_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = postAdapter
        }
        val statusView = requireView().findViewById<MultipleStatusView>(R.id.status_view)
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                setStatus(statusView, model.statusViewGlobal.get())
            }
        }
        statusCallback = callback
        model.statusViewGlobal.addOnPropertyChangedCallback(callback)
        // Observed with viewLifecycleOwner, so the observer ends with the view and is not doubled
        // when the view is recreated.
        model.searchBean.observe(viewLifecycleOwner) {
            newsAdapter.setList(it.news)
            // When posts is null, null is passed to the post adapter.
            postAdapter.setList(it.posts?.itemlist)
        }
    }

    override fun onDestroyView() {
        // Detaches the callback, which holds the old statusView, before the view goes away.
        statusCallback?.let { model.statusViewGlobal.removeOnPropertyChangedCallback(it) }
        statusCallback = null
        super.onDestroyView()
    }

    override fun setListener() {
        // position indexes the adapter's current data, so each id comes from the rows last set by
        // searchBean.
        newsAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/news/activity/detail")
                .withString("newsId", newsAdapter.data[position].news_id)
                .navigation()
        }
        postAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/social/activity/post/detail")
                .withString("postId", postAdapter.data[position].posts_id)
                .navigation()
        }
    }

    override fun initData() {
        // The first load uses the argument keyword, which may be null.
        model.getSearchAll(keyword)
    }

    @Subscribe
    fun searchRefreshEvent(event: SearchRefreshEvent) {
        // An event with a null keyword is ignored; otherwise the keyword is stored and the search
        // rerun with it.
        event.keyword?.let {
            keyword = it
            model.getSearchAll(it)
        }
    }
}
