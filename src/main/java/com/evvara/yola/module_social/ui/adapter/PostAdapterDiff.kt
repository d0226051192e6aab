/*
 * Diff callback for post lists. Rows match by posts_id and count as changed only when
 * is_subscribe, is_zan or comment_total differ, so edits to other fields are not redrawn by a
 * diff. For a changed row it returns a Bundle holding only the new values of the differing fields,
 * keyed by field name.
 */
package com.evvara.yola.module_social.ui.adapter

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import com.evvara.yola.module_social.bean.PostsBean

class PostAdapterDiff : DiffUtil.ItemCallback<PostsBean>() {
    override fun areItemsTheSame(oldItem: PostsBean, newItem: PostsBean) =
        oldItem.posts_id == newItem.posts_id

    override fun areContentsTheSame(oldItem: PostsBean, newItem: PostsBean) =
        oldItem.is_subscribe == newItem.is_subscribe
                && oldItem.is_zan == newItem.is_zan
                && oldItem.comment_total == newItem.comment_total

    override fun getChangePayload(oldItem: PostsBean, newItem: PostsBean): Any? {
        val bundle = Bundle()
        if (oldItem.is_subscribe != newItem.is_subscribe) {
            bundle.putInt("is_subscribe", newItem.is_subscribe)
        }
        if (oldItem.is_zan != newItem.is_zan) {
            bundle.putInt("is_zan", newItem.is_zan)
        }
        if (oldItem.comment_total != newItem.comment_total) {
            bundle.putString("comment_total", newItem.comment_total)
        }
        // Returns null when nothing differs, which RecyclerView treats as a full rebind.
        if (bundle.size() == 0) return null
        return bundle
    }
}
