/*
 * Shows provinces in item_province rows. A checked province gets colorPrimary text on white, and
 * the others get #333333 text on color_bg. A change to isChecked shows only when the row is bound
 * again.
 */
package com.evvara.yola.lib_common.city_picker

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvara.yola.lib_common.R

class ProvinceAdapter : BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.item_province) {
    override fun convert(holder: BaseViewHolder, item: ProvinceBean) {
        holder.setText(R.id.name_tv, item.name)
            .setTextColor(R.id.name_tv, if (item.isChecked) context.getColor(R.color.colorPrimary) else Color.parseColor("#333333"))
            .setBackgroundColor(R.id.name_tv, if (item.isChecked) Color.WHITE else context.getColor(R.color.color_bg))
    }
}
