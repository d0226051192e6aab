/*
 * Shows the results for a keyword passed through the route. It builds pager tabs from fragments
 * looked up by route path and hands each one the same starting keyword. ARouter injection fills
 * keyword before super.onCreate. Later searches typed here are not routed again; they are posted
 * as SearchRefreshEvent on EventBus for subscribers to handle.
 */
package com.evvara.yola.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.components.magicindicator.ViewPagerHelper
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.CommonNavigator
import com.alvorio.lib_base.event.SearchRefreshEvent
import com.alvorio.lib_base.util.closeSoftKeyboard
import com.evvara.yola.R
import com.evvara.yola.lib_common.city_picker.NavigatorAdapter
import kotlinx.android.synthetic.main.activity_search_result.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/app/activity/search/result")
class SearchResultActivity : BaseActivity(useBinding = true) {

    /**
     * Set only by injection, and only when the intent carries a "keyword" extra, so reads must
     * check isInitialized.
     */
    lateinit var keyword: String
    private var searchAllFragment: Fragment? = null
    private var postsFragment: Fragment? = null
    private var newsFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so keyword is already set for anything the base
        // class runs during creation.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.activity_search_result
    override fun initPre() {
        // The returned binding is discarded; views are reached through synthetic accessors.
        DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
    }

    override fun initView() {
        // Without the isInitialized check, a missing extra would throw on read; in that case null
        // is passed to each fragment instead.
        val initialKeyword: String? = if (this::keyword.isInitialized) keyword else null
        if (initialKeyword != null) {
            search_et.setText(initialKeyword)
        }
        // The tab titles are matched by position to fragmentList: all, posts, news.
        val categoryList = arrayListOf("全部", "社区", "知识")
        val fragmentList = ArrayList<Fragment>()
        // as? gives null when the route does not yield a Fragment, and that page is then left out
        // of fragmentList.
        searchAllFragment = ARouter.getInstance()
            .build("/app/fragment/search/all")
            .withString("keyword", initialKeyword)
            .navigation() as? Fragment
        postsFragment = ARouter.getInstance()
            .build("/social/fragment/post/search")
            .withString("keyword", initialKeyword)
            .navigation() as? Fragment
        newsFragment = ARouter.getInstance()
            .build("/news/fragment/search")
            .withString("keyword", initialKeyword)
            .navigation() as? Fragment
        searchAllFragment?.let {
            fragmentList.add(it)
        }
        postsFragment?.let {
            fragmentList.add(it)
        }
        newsFragment?.let {
            fragmentList.add(it)
        }
        // With three pages and a limit of 3, no page is destroyed when the user switches tabs.
        view_pager.offscreenPageLimit = 3
        // With this behavior only the visible page reaches RESUMED; the other pages stop at
        // STARTED.
        view_pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragmentList.size
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = NavigatorAdapter(view_pager, categoryList, 15f, 16f)
        indicator.navigator = commonNavigator
        // bind forwards pager scroll and selection to the indicator so the tab highlight follows
        // swipes.
        ViewPagerHelper.bind(indicator, view_pager)
    }

    override fun setListener() {
        cancel_tv.setOnClickListener {
            onBackPressed()
        }
        search_et.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val newKeyWord = search_et.text.toString()
                if (newKeyWord.isEmpty()) {
                    return@setOnEditorActionListener false
                }
                // The new keyword is neither saved to history nor stored in keyword; only
                // subscribers to the event act on it.
                EventBus.getDefault().post(SearchRefreshEvent(newKeyWord))
                closeSoftKeyboard(search_et)
            }
            // Every editor action is consumed except a search with empty text.
            true
        }
    }
}
