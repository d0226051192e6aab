/*
 * Binds comment rows through data binding. It shows an author badge, a like count or placeholder
 * text, and a liked or unliked icon and colour, then renders emoticons in the comment and in any
 * replied-to comment. Four child views are registered so that taps on them reach the adapter's
 * child click listener. A second convert handles partial updates: when the first payload is a
 * Bundle with zan_total, only the like count, icon and colour are redrawn. LoadMoreModule gives
 * the adapter a paging footer.
 */
package com.evvara.yola.module_social.ui.adapter

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.lib_common.emoticon.spannableEmoticonFilter
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.CommentBean
import com.evvara.yola.module_social.databinding.ItemCommentBinding

class CommentAdapter : BaseQuickAdapter<CommentBean, BaseDataBindingHolder<ItemCommentBinding>>(
    R.layout.item_comment
), LoadMoreModule {
    init {
        addChildClickViewIds(
            R.id.head_iv,
            R.id.more_iv,
            R.id.like_layout,
            R.id.comment_layout
        )
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCommentBinding>,
        item: CommentBean
    ) {
        holder.dataBinding?.run {
            bean = item
            louZhuTv.visibility = if(item.is_louzhu == "1") View.VISIBLE else View.GONE
            // A null, blank or "0" zan_total shows the text 赞 instead of a number. For example,
            // "12" shows 12 and "0" shows 赞.
            likeSizeTv.text = if (
                item.zan_total.isNullOrBlank()||
                item.zan_total == "0"
            ) "赞" else item.zan_total
            if (item.is_zan == 1) {
                commentLikeIv.setImageResource(R.mipmap.ic_social_liked)
                likeSizeTv.setTextColor(ActivityCompat.getColor(context, R.color.colorPrimary))
            } else {
                commentLikeIv.setImageResource(R.mipmap.ic_social_like)
                likeSizeTv.setTextColor(ActivityCompat.getColor(context, R.color.text_color_common_9))
            }
            // Pushes the bean into the views at once, before the emoticon text is set by hand
            // below.
            executePendingBindings()

            contentTv.spannableEmoticonFilter(item.comment_content)

            // The reply line is filled only when the comment has a reply_comment; otherwise
            // replyContentTv keeps whatever the binding gave it.
            item.reply_comment?.run {
                replyContentTv.spannableEmoticonFilter(this.comment_content)
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemCommentBinding>,
        item: CommentBean,
        payloads: List<Any>
    ) {
        val b=holder.dataBinding
        if(b!=null&&payloads.isNotEmpty()){
            // Only the first payload is read, and only if it is a Bundle; any other payload
            // changes nothing.
            val bundle = payloads.first() as? Bundle
            bundle?.let {
                val zanTotal = it.getString("zan_total")
                // Bundle.getInt returns 0 for a missing key, so a bundle without is_zan draws the
                // unliked state.
                val isZan = it.getInt("is_zan")
                // Nothing is redrawn unless the bundle carries zan_total, even if is_zan is
                // present.
                zanTotal?.let { zan ->
                    b.likeSizeTv.text = if(zan.isNullOrBlank()||zan == "0") "赞" else zan
                    if (isZan == 1) {
                        b.commentLikeIv.setImageResource(R.mipmap.ic_social_liked)
                        b.likeSizeTv.setTextColor(ActivityCompat.getColor(context, R.color.colorPrimary))
                    } else {
                        b.commentLikeIv.setImageResource(R.mipmap.ic_social_like)
                        b.likeSizeTv.setTextColor(ActivityCompat.getColor(context, R.color.text_color_common_9))
                    }
                }
            }
        }
    }
}
