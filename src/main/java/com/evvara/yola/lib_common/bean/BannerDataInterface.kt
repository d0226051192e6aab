/*
 * Contract for banner items: each supplies one image URL.
 */
package com.evvara.yola.lib_common.bean

interface BannerDataInterface {
    fun getImageUrl(): String
}
