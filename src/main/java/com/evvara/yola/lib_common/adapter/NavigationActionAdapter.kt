/*
 * Binds each NavigationActionBean to an item_navigation_action data-binding row. When the icon URL
 * is blank the tag image is hidden. Otherwise Glide downloads the icon as a bitmap, the ImageView
 * is sized to the bitmap's pixel dimensions, and then the icon is loaded into it with loadImage.
 * Pending bindings are flushed before convert returns.
 */
package com.evvara.yola.lib_common.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alvorio.lib_base.util.loadImage
import com.evvara.yola.lib_common.R
import com.evvara.yola.lib_common.bean.NavigationActionBean
import com.evvara.yola.lib_common.databinding.ItemNavigationActionBinding

/**
 * @Description:    头部行为入口
 */
class NavigationActionAdapter :
    BaseQuickAdapter<NavigationActionBean, BaseDataBindingHolder<ItemNavigationActionBinding>>(
        R.layout.item_navigation_action, null
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemNavigationActionBinding>,
        item: NavigationActionBean
    ) {
        val dataBinding = holder.dataBinding ?: return
        dataBinding?.bean = item
        // TextUtils.isEmpty is true for both null and "". Both branches set visibility because a
        // recycled row can carry the previous item's state.
        if (TextUtils.isEmpty(item.action_icon_url)) {
            dataBinding?.tagIv?.visibility = View.GONE
        } else {
            dataBinding?.tagIv?.visibility = View.VISIBLE
            //1.获取到ImageView控件，从网络获取资源的时候，自动的修改控件的宽高
            Glide.with(context).asBitmap().load(item.action_icon_url)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // The Glide callback arrives asynchronously, so by then the holder may
                        // have been rebound to another item. The identity check drops the stale
                        // bitmap so it cannot resize or fill another row.
                        if (dataBinding.bean !== item) return
                        //2.将图像变为bitmap格式，在SimpleTarget中
                        //时就能得到一个Bitmap对象，通过这个对象就能获取长和宽

                        //3.获取图片真实的大小
                        val intrinsicWidth = resource.width
                        val intrinsicHeight = resource.height
                        // The width and height are raw bitmap pixels, so a 48×24 bitmap gives a
                        // 48×24 px view whatever the screen density. Passing the params back to
                        // setLayoutParams triggers a new layout.
                        val params = dataBinding?.tagIv?.getLayoutParams()
                        params?.width = intrinsicWidth
                        params?.height = intrinsicHeight
                        dataBinding?.tagIv?.setLayoutParams(params)

                        //4.将图片加载到ImageView上
                        dataBinding?.tagIv?.loadImage(item.action_icon_url)
                    }
                })
        }

        // This applies the bean binding at once rather than on the next frame, so a recycled row
        // does not briefly show the old item's text.
        dataBinding?.executePendingBindings()
    }
}
