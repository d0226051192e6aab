/*
 * Home-page data made of navigation actions, banners and scrolling news, cached locally with
 * LitePal.
 */
package com.evvara.yola.lib_common.bean

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

data class HomePageBean(
    val actions: List<NavigationActionBean> = ArrayList(),
    val banners: List<BannerBean> = ArrayList(),
    val scrollnews: List<ScrollNewsBean> = ArrayList()
) : LitePalSupport() {

    /**
     * Saves the three child lists first, then this page record.
     */
    fun saveData() {
        LitePal.saveAll(actions)
        LitePal.saveAll(banners)
        LitePal.saveAll(scrollnews)
        save()
    }

    fun deleteData() {
        // Removes only actions whose action_position is main_new. Banners and news rows are
        // cleared in full.
        LitePal.deleteAll(NavigationActionBean::class.java, "action_position = ?", "main_new")
        LitePal.deleteAll(BannerBean::class.java)
        LitePal.deleteAll(ScrollNewsBean::class.java)
        delete()
    }

}
