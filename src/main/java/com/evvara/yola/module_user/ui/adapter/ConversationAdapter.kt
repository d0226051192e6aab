/*
 * Binds each conversation row through data binding. Alongside the bound item, it formats the
 * unread badge text and decides whether the badge is shown.
 */
package com.evvara.yola.module_user.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.lib_common.im.ConversationBean
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.ItemConversationBinding

class ConversationAdapter :
    BaseQuickAdapter<ConversationBean, BaseDataBindingHolder<ItemConversationBinding>>(R.layout.item_conversation) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemConversationBinding>,
        item: ConversationBean
    ) {
        holder.dataBinding?.run {
            bean = item
            // Negative counts and counts above 99 both show 99+, so 150 becomes 99+ while 7 stays
            // 7.
            unReadCountTv.text =
                if (item.unReadCount < 0 || item.unReadCount > 99) "99+" else item.unReadCount.toString()
            // Only a count of exactly zero hides the badge, so every other count stays visible
            // with the text formatted above.
            unReadCountTv.visibility = if (item.unReadCount == 0) View.GONE else View.VISIBLE
            executePendingBindings()
        }
    }
}
