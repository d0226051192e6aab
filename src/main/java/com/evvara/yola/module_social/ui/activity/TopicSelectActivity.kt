/*
 * A search screen that lets the user pick a topic and returns it to the calling activity. Callers
 * open it through start. initData then stores the passed name and loads the unfiltered list. Each
 * edit to the text field reloads the list, and the observer on the view model's beans rebuilds the
 * adapter from each result. The text watcher writes topicName and the observer reads it, so an
 * empty result can still offer the typed text as a row. Tapping any row returns that row's bean
 * under "bean" with RESULT_OK.
 */
package com.evvara.yola.module_social.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.lib_base.base.BaseVMActivity
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.TopicBean
import com.evvara.yola.module_social.databinding.ActivityTopicSelectBinding
import com.evvara.yola.module_social.model.TopicSelectModel
import com.evvara.yola.module_social.ui.adapter.TopicSelectAdapter
import kotlinx.android.synthetic.main.activity_topic_select.*
import java.util.Collections

class TopicSelectActivity :
    BaseVMActivity<TopicSelectModel, ActivityTopicSelectBinding>() {

    private val adapter: TopicSelectAdapter by lazy { TopicSelectAdapter() }
    /**
     * Holds the name passed by the caller. While it is non-null, every list update gets an extra
     * first row with topic_id "-1".
     */
    private var selectedTopicName: String? = null
    /**
     * Holds the latest search text. It is set before each query, so the observer can turn it into
     * a new-topic row when nothing matches.
     */
    private var topicName: String? = null

    override fun getLayoutId(): Int = R.layout.activity_topic_select

    override fun initVM(): TopicSelectModel = TopicSelectModel()

    override fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    override fun startObserve(model: TopicSelectModel) {
        model.beans.observe(this, Observer {
            if (it.isNullOrEmpty()) {
                // No match: offer the typed text as a new topic
                if (!topicName.isNullOrEmpty()) {
                    val bean = TopicBean(
                        topic_name = topicName
                    )
                    adapter.setList(Collections.singletonList(bean))
                } else {
                    // Reached when the result is empty and the field is empty, so the empty or
                    // null result is passed straight to the adapter.
                    adapter.setList(it)
                }
            } else {
                adapter.setList(it)
            }
            // A topic is already chosen: let the user clear it
            if (selectedTopicName != null) {
                val bean = TopicBean(
                    topic_id = "-1",
                    topic_name = "不选择话题"
                )
                // Added after setList because setList replaces the whole list. Inserting at index
                // 0 keeps this row above the results on each update.
                adapter.addData(0, bean)
            }
        })
    }

    override fun setListener() {
        super.setListener()
        cancel_tv.setOnClickListener {
            finish()
        }

        topic_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                topicName = s?.toString()
                // Empty text queries with null, the same as the first load in initData.
                if (!topicName.isNullOrEmpty()){
                    mViewModel.getTopics(topicName!!)
                }else{
                    mViewModel.getTopics(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // The tapped bean can be a real topic, the "-1" row, or the new-topic row, which has only
        // topic_name set.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            val intent = Intent()
            intent.putExtra("bean", bean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        selectedTopicName = intent.getStringExtra("name")
        mViewModel.getTopics(null)
    }

    companion object {
        /**
         * A null name makes getStringExtra return null in initData, so the "-1" row is never
         * shown.
         */
        fun start(activity: Activity, name: String?, requestCode: Int) {
            val intent = Intent(activity, TopicSelectActivity::class.java)
            intent.putExtra("name", name)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
