/*
 * Binds each SymptomTypeBean to its item layout and marks checked symptoms through the name's text
 * color and selected state; SymptomAddActivity flips checked and redraws.
 */
package com.evvara.yola.module_menses.ui.adapter

import androidx.core.app.ActivityCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.lib_common.bean.SymptomTypeBean
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.databinding.ItemSymptomBinding

class SymptomAdapter :
    BaseQuickAdapter<SymptomTypeBean, BaseDataBindingHolder<ItemSymptomBinding>>(R.layout.item_symptom) {
    override fun convert(holder: BaseDataBindingHolder<ItemSymptomBinding>, item: SymptomTypeBean) {
        holder.dataBinding?.let {
            it.bean = item
            // Both branches set a color, so recycled cells never show the previous bean's state.
            val color = if (item.checked) {
                ActivityCompat.getColor(context, R.color.colorPrimaryDark)
            } else {
                ActivityCompat.getColor(context, R.color.text_color_common_3)
            }
            it.nameTv.setTextColor(color)
            // Selected mirrors checked, so any selector on the name view follows the same flag as
            // the text color.
            it.nameTv.isSelected = item.checked
            it.executePendingBindings()
        }
    }
}
