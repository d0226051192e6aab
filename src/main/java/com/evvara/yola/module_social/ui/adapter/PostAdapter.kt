/*
 * Renders community post cards in a load-more list and keeps their like and subscribe state in
 * step with user actions. The full convert binds a PostsBean to the item layout, sets up the image
 * grid and its preview launch, and styles the counters. The payload convert redraws only the like
 * or comment views named in a Bundle. setDataZan edits a post in place and sends an "is_zan"
 * Bundle through notifyItemChanged, so that redraw lands in the payload convert. setDataSubscribe
 * instead submits copied beans through setDiffNewData, which leaves the old list intact for
 * comparison.
 */
package com.evvara.yola.module_social.ui.adapter

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alvorio.lib_base.components.imagepreview.ImageInfo
import com.alvorio.lib_base.components.imagepreview.ImagePreviewActivity
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.view.photosview.PhotosContentViewAdapter
import com.evvara.yola.lib_common.emoticon.spannableEmoticonFilter
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.bean.ImageBean
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.databinding.ItemPostBinding

/**
 * 社区帖子 adapter
 */
class PostAdapter(private val showSubscribe: Boolean = true) :
    BaseQuickAdapter<PostsBean, BaseDataBindingHolder<ItemPostBinding>>(R.layout.item_post),
    LoadMoreModule {

    /**
     * Registers these views with the library's child click dispatch, so clicks on them reach
     * whatever item child click listener the owner of this adapter sets.
     */
    init {
        addChildClickViewIds(
            R.id.head_iv,
            R.id.topic_layout,
            R.id.subscribe_tv,
            R.id.like_layout,
            R.id.comment_layout,
            R.id.share_layout
        )
    }

    override fun convert(holder: BaseDataBindingHolder<ItemPostBinding>, item: PostsBean) {
        holder.dataBinding?.apply {
            bean = item
            // A fresh grid adapter is set on each bind, so its click callback captures this item's
            // images rather than those of a recycled row.
            photosContentView.setAdapter(object : PhotosContentViewAdapter<ImageBean>() {
                override fun onDisplayImage(
                    context: Context,
                    imageView: ImageView,
                    data: ImageBean
                ) {
                    imageView.loadImage(data.pic_thumbnail_url)
                }

                override fun onItemImageClick(
                    context: Context,
                    imageView: ImageView,
                    imageViews: List<ImageView>,
                    position: Int,
                    data: ImageBean
                ) {
                    val imageInfo = arrayListOf<ImageInfo>()
                    // Builds one ImageInfo per image, pairing thumbnail and full URLs with the
                    // screen bounds of its view. The list follows the order of item.images, so the
                    // clicked position indexes it directly.
                    item.images.forEachIndexed { index, bean ->
                        val rect = Rect()
                        if (index < imageViews.size) {
                            val iv = imageViews[index]
                            iv.getGlobalVisibleRect(rect)
                        } else {
                            // images beyond the visible views start from the last view's bottom-right corner
                            val iv = imageViews.last()
                            iv.getGlobalVisibleRect(rect)
                            // Example: if the last view's bounds end at right 300 and bottom 400,
                            // the rect becomes (299, 399, 300, 400).
                            rect.set(
                                rect.right - 1,
                                rect.bottom - 1,
                                rect.right,
                                rect.bottom
                            )
                        }
                        imageInfo.add(ImageInfo(bean.pic_thumbnail_url, bean.pic_url, rect))
                    }
                    ImagePreviewActivity.start(context, imageInfo, position)
                }
            })
            photosContentView.setImageData(item.images)

            titleTv.isVisible = !item.posts_title.isNullOrEmpty()

            // A post without a title shows its content at 16f in the common_3 color. With a title,
            // the content drops to 15f and uses common_6.
            if (item.posts_title.isNullOrEmpty()) {
                contentTv.textSize = 16f
                contentTv.setTextColor(ActivityCompat.getColor(context, R.color.text_color_common_3))
            } else {
                contentTv.textSize = 15f
                contentTv.setTextColor(
                    ActivityCompat.getColor(
                        context,
                        R.color.text_color_common_6
                    )
                )
            }
            // Each counter shows its fixed text label in place of a zero count: share_total "0"
            // gives the label, while "12" shows 12. toInt() throws NumberFormatException if a
            // total is not a plain integer string.
            shareSizeTv.text =
                if (item.share_total.toInt() == 0) "分享" else item.share_total
            commentSizeTv.text =
                if (item.comment_total.toInt() == 0) "评论" else item.comment_total
            likeSizeTv.text =
                if (item.zan_total.toInt() == 0) "点赞" else item.zan_total
            topicLayout.root.isVisible = item.topic_name.isNotBlank()
            // An is_zan value of 1 marks the post as liked. Any other value draws the unliked icon
            // and the common_8 count color.
            likeIv.setImageResource(
                if (item.is_zan == 1) R.mipmap.ic_social_liked
                else R.mipmap.ic_social_like
            )
            likeSizeTv.setTextColor(
                if (item.is_zan == 1) ActivityCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
                else ActivityCompat.getColor(context, R.color.text_color_common_8)
            )
            // Flushes the bound values now, so the manual writes below are the last ones applied
            // to these views in this pass.
            executePendingBindings()

            // Applied after the flush so the binding cannot overwrite it in this pass. When
            // showSubscribe is true, this code leaves the visibility untouched.
            if (!showSubscribe) subscribeTv.visibility = View.GONE

            // Sets the text through the emoticon filter after binding, so the filtered text is
            // what stays on screen.
            titleTv.spannableEmoticonFilter(item.posts_title)
            contentTv.spannableEmoticonFilter(item.posts_content)
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemPostBinding>,
        item: PostsBean,
        payloads: List<Any>
    ) {
        holder.dataBinding?.apply {
            // An empty payload list draws nothing here.
            if (payloads.isEmpty()) return
            bean = item
            // Only the first payload is read, and it must be a Bundle or the cast throws. Its keys
            // choose which views to refresh.
            val bundle = payloads.first() as Bundle
            bundle.keySet().forEach {
                // The "is_zan" key comes from setDataZan or a diff payload and refreshes the icon,
                // count and count color together, while "comment_total" refreshes only the comment
                // counter. Other keys, such as "is_subscribe", have no branch, so only the bean
                // rebind and flush run for them.
                when (it) {
                    "is_zan" -> {
                        likeSizeTv.text =
                            if (item.zan_total.toInt() == 0) "点赞" else item.zan_total
                        likeIv.setImageResource(
                            if (item.is_zan == 1) R.mipmap.ic_social_liked
                            else R.mipmap.ic_social_like
                        )
                        likeSizeTv.setTextColor(
                            if (item.is_zan == 1) ActivityCompat.getColor(
                                context,
                                R.color.colorPrimary
                            )
                            else ActivityCompat.getColor(context, R.color.text_color_common_8)
                        )
                    }
                    "comment_total" -> {
                        commentSizeTv.text =
                            if (item.comment_total.toInt() == 0) "评论" else item.comment_total
                    }
                }
            }
            executePendingBindings()

            // Repeated here because a payload bind also flushes the binding before reaching this
            // line.
            if (!showSubscribe) subscribeTv.visibility = View.GONE
        }
    }

    /**
     * Sets is_subscribe to 1 or 0 on every post whose user_id equals userId, and a null userId
     * matches posts with a null user_id. Each bean is copied first, so the current list keeps its
     * old values and the diff in setDiffNewData can see the change.
     */
    fun setDataSubscribe(userId: String?, isSubscribe: Boolean) {
        val list = mutableListOf<PostsBean>()
        data.forEach {
            val result = it.copy()
            if (it.user_id == userId) {
                result.is_subscribe = if (isSubscribe) 1 else 0
            }
            list.add(result)
        }
        setDiffNewData(list)
    }

    /**
     * Uses position when given. Otherwise it takes the first post whose posts_id matches postId,
     * and if none matches, nothing changes. A position outside data throws.
     */
    fun setDataZan(position: Int? = null, postId: String? = null, isZan: Boolean) {
        var index = 0
        val bean =
            if (position == null) {
                var tempBean: PostsBean? = null
                for ((i, bean) in data.withIndex()) {
                    if (bean.posts_id == postId) {
                        tempBean = bean
                        index = i
                        break
                    }
                }
                tempBean
            } else {
                index = position
                data[position]
            }
        // Mutates the bean in place, so the count moves by one: with zan_total "5", isZan true
        // gives "6" and false gives "4". The Bundle routes the redraw to the payload convert's
        // "is_zan" branch, which also refreshes the count.
        bean?.apply {
            is_zan = if (isZan) 1 else 0
            zan_total = if (isZan) {
                (zan_total.toInt() + 1).toString()
            } else {
                (zan_total.toInt() - 1).toString()
            }
            val bundle = Bundle()
            bundle.putInt("is_zan", is_zan)
            notifyItemChanged(index, bundle)
        }
    }
}
