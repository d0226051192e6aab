/*
 * Binds user summary rows for a load-more list, writing the bean to the layout and composing one
 * info line from the subscribe, follow and posts counts.
 */
package com.evvara.yola.module_social.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.UserSocialBean
import com.evvara.yola.module_social.databinding.ItemSocialBinding

class SocialAdapter :
    BaseQuickAdapter<UserSocialBean, BaseDataBindingHolder<ItemSocialBinding>>(R.layout.item_social),
    LoadMoreModule {
    override fun convert(holder: BaseDataBindingHolder<ItemSocialBinding>, item: UserSocialBean) {
        holder.dataBinding?.apply {
            bean = item
            // The three counts are inserted as given, with fixed spacing around each separator.
            infoTv.text =
                "关注：${item.user_subscribe_num}   |  粉丝：${item.user_follow_num}   |   帖子：${item.user_posts_num}"
            executePendingBindings()
        }
    }
}
