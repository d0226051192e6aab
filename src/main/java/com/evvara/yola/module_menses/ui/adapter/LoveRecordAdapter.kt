/*
 * Lists love records as numbered rows showing each record's time, with the delete icon wired for
 * child clicks.
 */
package com.evvara.yola.module_menses.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alvorio.lib_base.util.HH_mm_ss_2_H_mm
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.bean.LoveRecordBean
import com.evvara.yola.module_menses.databinding.ItemLoveRecordBinding

class LoveRecordAdapter :
    BaseQuickAdapter<LoveRecordBean, BaseDataBindingHolder<ItemLoveRecordBinding>>(R.layout.item_love_record) {
    init {
        // Taps on delete_iv reach the adapter's child-click listener, not the item-click listener.
        addChildClickViewIds(R.id.delete_iv)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemLoveRecordBinding>, item: LoveRecordBean) {
        holder.dataBinding?.let {
            // The number comes from the row's position, not from the bean: position 0 reads "第1次",
            // position 2 reads "第3次".
            it.nameTv.text = String.format("第%d次", holder.adapterPosition + 1)
            it.timeTv.text = HH_mm_ss_2_H_mm(item.love_time)
            it.executePendingBindings()
        }
    }
}
