/*
 * Binds message rows: the title is hidden when empty, and the content goes into an expandable text
 * view whose link clicks open the common web page route. The up-fetch module is mixed in so the
 * hosting list can fetch more data when scrolled to its top.
 */
package com.evvara.yola.module_user.ui.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alvorio.lib_base.view.expandabletextview.ExpandableTextView
import com.alvorio.lib_base.view.expandabletextview.type.LinkType
import com.evvara.yola.lib_common.im.MessageBean
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.ItemMessageBinding

class MessageAdapter :
    BaseQuickAdapter<MessageBean, BaseDataBindingHolder<ItemMessageBinding>>(R.layout.item_message),
    UpFetchModule {

    override fun convert(
        holder: BaseDataBindingHolder<ItemMessageBinding>,
        item: MessageBean
    ) {
        holder.dataBinding?.run {
            bean = item
            titleTv.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Set again on every bind because rows are recycled; it is one shared listener
            // instance, so binding creates no new object per row.
            contentTv.setLinkClickListener(linkListener)
            // The listener is attached before the content is set.
            contentTv.setContent(item.content)
            executePendingBindings()
        }
    }

    /**
     * Only link-type clicks navigate, passing the clicked url to the web route; every other link
     * type is ignored.
     */
    private val linkListener = ExpandableTextView.OnLinkClickListener { type, url, text ->
        when (type) {
            LinkType.LINK_TYPE -> {
                ARouter.getInstance().build("/common/activity/web").withString("url", url)
                    .navigation()
            }
            else -> {
            }
        }
    }
}
