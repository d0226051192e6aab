/*
 * Shows a two-column grid of topics passed in through arguments, and opens a topic's detail screen
 * when one is tapped. newInstance stores the list under "beans", and initData reads it back into
 * TopicItemAdapter, so a fragment created without arguments shows nothing.
 */
package com.evvara.yola.module_social.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseFragment
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.TopicBean
import kotlinx.android.synthetic.main.fragment_topic.*

class TopicFragment : BaseFragment() {
    private val adapter: TopicItemAdapter by lazy {
        TopicItemAdapter()
    }

    override fun getLayoutId() = R.layout.fragment_topic

    override fun initView() {
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.layoutManager = GridLayoutManager(context, 2)
        recycler_view.adapter = adapter
    }

    override fun initData() {
        arguments?.let {
            // The key must match the one newInstance writes with.
            val list = it.getParcelableArrayList<TopicBean>("beans")
            adapter.setList(list)
        }
    }

    override fun setListener() {
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val bean = adapter.data[position] as TopicBean
            // The tapped row's topic_id becomes the detail screen's "topicId" extra.
            ARouter.getInstance().build("/social/activity/topic/detail").withString("topicId",bean.topic_id).navigation()
        }
    }

    companion object {
        fun newInstance(beans:ArrayList<TopicBean>): Fragment =
            TopicFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("beans",beans)
                }
            }
    }
}
