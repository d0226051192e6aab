/*
 * Renders a plan's item rows with time, icon, name, description and a completion switch, and
 * supports paging through LoadMoreModule. Switch toggles go out through switchCheckBlock with the
 * row's adapter position and new state, and the owner decides what to do with them.
 */
package com.evvara.yola.module_plan.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alvorio.lib_base.util.HH_mm_ss_2_H_mm
import com.alvorio.lib_base.util.loadImage
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.bean.PlanItemBean
import com.evvara.yola.module_plan.databinding.ItemPlanItemBinding

class PlanItemDetailAdapter : BaseQuickAdapter<PlanItemBean, BaseDataBindingHolder<ItemPlanItemBinding>>
    (R.layout.item_plan_item), LoadMoreModule {

    /**
     * While null, toggles are ignored; the first argument is the adapter position at the moment of
     * the toggle.
     */
    var switchCheckBlock :((Int,Boolean)->Unit)? = null
    override fun convert(holder: BaseDataBindingHolder<ItemPlanItemBinding>, item: PlanItemBean) {
        holder.dataBinding?.apply {
            timeTv.text = HH_mm_ss_2_H_mm(item.item_time)
            iconIv.loadImage(item.item_icon)
            nameTv.text = item.item_name
            desTv.text = item.item_desc
            // Drop the recycled view's listener so binding does not report a toggle
            itemSwitch.setOnCheckedChangeListener(null)
            // Checked only for status "1", the same value the popup treats as done.
            itemSwitch.isChecked = item.item_status == "1"
            itemSwitch.setOnCheckedChangeListener { button, b ->
                switchCheckBlock?.invoke(holder.adapterPosition,b)
            }

            // The first row hides its connector line; the else branch is needed because a recycled
            // view keeps its earlier visibility.
            if (holder.adapterPosition == 0){
                lineView.visibility = View.INVISIBLE
            }else{
                lineView.visibility = View.VISIBLE
            }

            executePendingBindings()
        }
    }

}
