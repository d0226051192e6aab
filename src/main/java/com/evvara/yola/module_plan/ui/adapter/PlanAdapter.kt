/*
 * Binds each PlanBean's name and description into one item_plan row. executePendingBindings
 * applies the binding right away, so a recycled row never briefly shows the previous item's text.
 */
package com.evvara.yola.module_plan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.bean.PlanBean
import com.evvara.yola.module_plan.databinding.ItemPlanBinding

class PlanAdapter : BaseQuickAdapter<PlanBean, BaseDataBindingHolder<ItemPlanBinding>>
    (R.layout.item_plan) {
    override fun convert(holder: BaseDataBindingHolder<ItemPlanBinding>, item: PlanBean) {
        holder.dataBinding?.apply {
            nameTv.text = item.plan_name
            desTv.text = item.plan_desc

            executePendingBindings()
        }
    }

}
