/*
 * Renders today's items with icon, name, H:mm time and a reminder switch. Toggles are reported
 * through switchCheckBlock with the row position and new state.
 */
package com.evvara.yola.module_plan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_Date
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_H_mm
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.bean.PlanItemBean
import com.evvara.yola.module_plan.databinding.ItemTodayPlanItemBinding

class TodayPlanItemAdapter : BaseQuickAdapter<PlanItemBean, BaseDataBindingHolder<ItemTodayPlanItemBinding>>
    (R.layout.item_today_plan_item) {
    /**
     * While null, toggles are ignored; the position passed is the holder's adapter position.
     */
    var switchCheckBlock :((Int,Boolean)->Unit)? = null
    override fun convert(holder: BaseDataBindingHolder<ItemTodayPlanItemBinding>, item: PlanItemBean) {
        holder.dataBinding?.apply {
            iconIv.loadImage(item.item_icon)
            nameTv.text = item.item_name
            timeTv.text = yyyy_MM_dd_HH_mm_ss_2_H_mm(item.item_time)
            // Drop the recycled view's listener so binding does not report a toggle
            notifySwitch.setOnCheckedChangeListener(null)
            // The switch is on when remind_status is "0", the opposite value from the completion
            // flag used elsewhere.
            notifySwitch.isChecked = item.remind_status == "0"
            notifySwitch.setOnCheckedChangeListener { button, b ->
                switchCheckBlock?.invoke(holder.adapterPosition,b)
            }
            // Checked only when the row is bound: a 10:00 item bound at 09:59 stays enabled after
            // 10:00 until it is bound again.
            notifySwitch.isEnabled = System.currentTimeMillis() < yyyy_MM_dd_HH_mm_ss_2_Date(item.item_time).time

            executePendingBindings()
        }
    }

}
