/*
 * Binds rows of a topic picker, choosing one of three displays from topic_id and topic_name.
 */
package com.evvara.yola.module_social.ui.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.TopicBean
import com.evvara.yola.module_social.databinding.ItemTopicSelectBinding

class TopicSelectAdapter :
    BaseQuickAdapter<TopicBean, BaseDataBindingHolder<ItemTopicSelectBinding>>(R.layout.item_topic_select) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemTopicSelectBinding>,
        item: TopicBean
    ) {
        holder.dataBinding?.apply {
            val name = item.topic_name
            // A null topic_id with a non-empty name is treated as a new topic. The trimmed name is
            // wrapped, so " trip " becomes "#trip#", and the size label shows a fixed new-topic
            // tag.
            if (item.topic_id == null && !name.isNullOrEmpty()) {
                nameTv.text = String.format("#%s#", name.trim())
                sizeTv.isVisible = true
                sizeTv.text = "新话题"
            } else {
                // A topic_id of "-1" shows the name unwrapped and hides the size label entirely.
                if (item.topic_id == "-1") {
                    nameTv.text = item.topic_name
                    sizeTv.isGone = true
                } else {
                    // Any other row shows the wrapped, trimmed name, with posts_count followed by
                    // a fixed suffix in the size label.
                    nameTv.text = String.format("#%s#", name?.trim())
                    sizeTv.isVisible = true
                    sizeTv.text = String.format("%s篇", item.posts_count)
                }
            }
            executePendingBindings()
        }
    }
}
