/*
 * Binds each doctor item to its row layout through data binding, and mixes in LoadMoreModule so
 * callers can page the list.
 */
package com.evvara.yola.module_hospital.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.bean.DoctorBean
import com.evvara.yola.module_hospital.databinding.ItemDoctorBinding

class DoctorAdapter : BaseQuickAdapter<DoctorBean, BaseDataBindingHolder<ItemDoctorBinding>>(R.layout.item_doctor), LoadMoreModule {
    override fun convert(
        holder: BaseDataBindingHolder<ItemDoctorBinding>,
        item: DoctorBean
    ) {
        holder.dataBinding?.let {
            it.bean = item
            // Applies the binding at once, so the row holds this item's values while it is bound
            // instead of waiting for the next frame.
            it.executePendingBindings()
        }
    }
}
