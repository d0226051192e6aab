/*
 * Supplies pages for a banner view pager. Each page shows one scroll news item's description in a
 * single text view, and a null holder or a missing view leaves the page untouched.
 */
package com.evvara.yola.module_user.ui.adapter

import android.widget.TextView
import com.evvara.yola.lib_common.bean.ScrollNewsBean
import com.evvara.yola.module_user.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class WallAdapter : BaseBannerAdapter<ScrollNewsBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_wall
    }

    override fun bindData(
        holder: BaseViewHolder<ScrollNewsBean>?,
        data: ScrollNewsBean,
        position: Int,
        pageSize: Int
    ) {
        val view = holder?.itemView?.findViewById<TextView>(R.id.title_tv)
        view?.run {
            text = data.desc
        }
    }
}
