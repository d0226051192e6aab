/*
 * Adapter for the zhpan banner view. Every page inflates item_banner and loads the item's
 * getImageUrl() into banner_image through loadImage, using the corner radius given at
 * construction, which is 0 if omitted.
 */
package com.evvara.yola.lib_common.adapter

import android.widget.ImageView
import com.alvorio.lib_base.util.loadImage
import com.evvara.yola.lib_common.R
import com.evvara.yola.lib_common.bean.BannerDataInterface
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter<T : BannerDataInterface>(private val cornerRadius: Int = 0) :
    BaseBannerAdapter<T>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }

    override fun bindData(holder: BaseViewHolder<T>?, data: T, position: Int, pageSize: Int) {
        val itemView = holder?.itemView
        val bannerImage = itemView?.findViewById<ImageView>(R.id.banner_image)
        bannerImage?.loadImage(data.getImageUrl(), cornerRadius)
    }
}
