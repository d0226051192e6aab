/*
 * Binds each BaiDaiTypeBean to its item layout and tints the row's check icon by the bean's
 * checked flag.
 */
package com.evvara.yola.module_menses.ui.adapter

import androidx.core.app.ActivityCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.lib_common.bean.BaiDaiTypeBean
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.databinding.ItemBaidaiBinding

class BaiDaiAdapter:
    BaseQuickAdapter<BaiDaiTypeBean, BaseDataBindingHolder<ItemBaidaiBinding>>(R.layout.item_baidai) {
    override fun convert(holder: BaseDataBindingHolder<ItemBaidaiBinding>, item: BaiDaiTypeBean) {
        holder.dataBinding?.let {
            it.bean = item
            // Both branches set a tint, so a recycled row never keeps the color of the bean it
            // showed before.
            val color = if (item.checked) {
                ActivityCompat.getColor(context, R.color.colorPrimary)
            } else {
                ActivityCompat.getColor(context, R.color.text_color_common_7)
            }
            it.checkIv.setColorFilter(color)
            // Applies the new bean to the views at once instead of on the next frame, so the row
            // is drawn with this item's data.
            it.executePendingBindings()
        }
    }
}
