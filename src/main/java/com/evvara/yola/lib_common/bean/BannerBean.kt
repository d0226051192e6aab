/*
 * Banner record stored through LitePal. Banner display code reaches it through
 * BannerDataInterface, which asks only for an image URL.
 */
package com.evvara.yola.lib_common.bean

import org.litepal.crud.LitePalSupport

data class BannerBean(
    val bean:HomePageBean,
    val banner_create_time: String,
    val banner_id: String,
    val banner_img_url: String,
    val banner_link: String,
    val banner_position: String,
    val banner_size: String,
    val banner_sort: String,
    val banner_status: String,
    val banner_title: String,
    val banner_type: String
) : LitePalSupport(), BannerDataInterface {


    /**
     * Supplies banner_img_url as the image for the interface.
     */
    override fun getImageUrl(): String {
        return banner_img_url
    }
}
