/*
 * Supplies banner pages for the bannerview library, where each page inflates item_search_scroll
 * and shows one string in its title_tv.
 */
package com.evvara.yola.ui.adapter

import android.widget.TextView
import com.evvara.yola.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class SearchScrollAdapter: BaseBannerAdapter<String>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_search_scroll

    override fun bindData(
        holder: BaseViewHolder<String>?,
        data: String,
        position: Int,
        pageSize: Int
    ) {
        // The null-checked chain leaves the page unchanged if the holder, its itemView or title_tv
        // is absent.
        holder?.itemView?.findViewById<TextView>(R.id.title_tv)?.text = data
    }


}
