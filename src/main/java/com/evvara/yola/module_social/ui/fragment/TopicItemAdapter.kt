/*
 * Binds each TopicBean to an item_topic row by setting it on the row's data binding and executing
 * the pending bindings at once, rather than on the next frame. A row without a binding is left
 * unbound.
 */
package com.evvara.yola.module_social.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.TopicBean
import com.evvara.yola.module_social.databinding.ItemTopicBinding

class TopicItemAdapter: BaseQuickAdapter<TopicBean, BaseDataBindingHolder<ItemTopicBinding>>(
    R.layout.item_topic) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemTopicBinding>,
        item: TopicBean
    ) {
       holder.dataBinding?.let {
           it.bean = item
           it.executePendingBindings()
       }
    }
}
