/*
 * Runs the search entry screen, where a keyword can be typed or picked from recent-history chips
 * or hot-word chips, and each choice opens the search result route with that keyword. SearchModel
 * loads the hot words when initData calls it, and the observer set up in startObserve puts them
 * into hotAdapter. History is kept in LitePal as HistorySearchBean rows matched by name. onResume
 * reloads the newest rows, so a keyword saved just before leaving appears when the user comes
 * back.
 */
package com.evvara.yola.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.alvorio.lib_base.base.BaseVMActivity
import com.evvara.yola.R
import com.evvara.yola.bean.HistorySearchBean
import com.evvara.yola.databinding.ActivitySearchBinding
import com.evvara.yola.model.SearchModel
import com.evvara.yola.ui.adapter.SearchAdapter
import com.evvara.yola.ui.adapter.SearchHotAdapter
import kotlinx.android.synthetic.main.activity_search.*
import org.litepal.LitePal

class SearchActivity : BaseVMActivity<SearchModel, ActivitySearchBinding>() {

    private val historyAdapter: SearchAdapter by lazy {
        SearchAdapter()
    }
    private val hotAdapter: SearchHotAdapter by lazy {
        SearchHotAdapter()
    }

    override fun initVM() = SearchModel()

    override fun getLayoutId() = R.layout.activity_search

    override fun initView() {
        history_recycler_view.adapter = historyAdapter
        // ChipsLayoutManager lays the chips out in rows that wrap, rather than as a single list.
        history_recycler_view.layoutManager = ChipsLayoutManager.newBuilder(this).build()
        hot_recycler_view.adapter = hotAdapter
        hot_recycler_view.layoutManager = ChipsLayoutManager.newBuilder(this).build()
        // Both focusable flags are set before requestFocus so the field can take focus in touch
        // mode as soon as the screen opens.
        search_et.isFocusable = true
        search_et.isFocusableInTouchMode = true
        search_et.requestFocus()
    }

    override fun startObserve(model: SearchModel) {
        // If a result has null hot_words, the hot list keeps whatever it showed before.
        model.bean.observe(this, {
            if (it.hot_words != null) {
                hotAdapter.setList(it.hot_words)
            }
        })
    }

    override fun setListener() {
        super.setListener()
        cancel_tv.setOnClickListener {
            onBackPressed()
        }
        // The listener returns true for every action except a search with empty text, so all other
        // IME actions are consumed.
        search_et.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = search_et.text.toString()
                // An empty keyword returns false, so nothing is saved and no navigation happens.
                if (keyword.isEmpty()) {
                    return@setOnEditorActionListener false
                }
                //保存历史数据
                HistorySearchBean(
                    keyword,
                    System.currentTimeMillis()
                ).saveOrUpdate("name = ?", keyword)
                // The history row is written before navigating. saveOrUpdate with "name = ?"
                // updates an existing row with the same name, so repeating a search refreshes its
                // time instead of adding a duplicate.
                ARouter.getInstance()
                    .build("/app/activity/search/result")
                    .withString("keyword", keyword)
                    .navigation()
            }
            true
        }
        historyAdapter.setOnItemClickListener { _, _, position ->
            val data = historyAdapter.data[position]
            // Updating the time moves this entry to the front the next time onResume sorts the
            // history.
            data.time = System.currentTimeMillis()
            data.saveOrUpdate("name = ?", data.name)
            ARouter.getInstance()
                .build("/app/activity/search/result")
                .withString("keyword", data.name)
                .navigation()
        }
        hotAdapter.setOnItemClickListener { _, _, position ->
            val data = hotAdapter.data[position]
            // Hot words are plain strings and are not written to history, unlike typed or history
            // picks.
            ARouter.getInstance()
                .build("/app/activity/search/result")
                .withString("keyword", data)
                .navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // The rows are ordered by time, newest first, and capped at 8. For example, with 10 saved
        // keywords only the 8 most recent are shown.
        val list =
            LitePal.order("time desc")
                .limit(8)
                .find(HistorySearchBean::class.java)
        // On an empty result the whole history group is hidden, and the adapter keeps its old
        // list.
        if (list == null || list.isEmpty()) {
            history_search_group.visibility = View.GONE
        } else {
            history_search_group.visibility = View.VISIBLE
            historyAdapter.setList(list)
        }
    }

    override fun initData() {
        super.initData()
        // This only starts the hot-word load; the result reaches the observer registered in
        // startObserve.
        mViewModel.getSearchTags()
    }
}
