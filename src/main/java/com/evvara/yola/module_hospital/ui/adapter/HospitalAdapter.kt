/*
 * Binds each hospital item to its row through data binding, with load-more support. It then fills
 * the three tag views from the item's hospital_label using setLabel.
 */
package com.evvara.yola.module_hospital.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.bean.HospitalBean
import com.evvara.yola.module_hospital.databinding.ItemHospitalBinding
import com.evvara.yola.module_hospital.util.setLabel

class HospitalAdapter : BaseQuickAdapter<HospitalBean, BaseDataBindingHolder<ItemHospitalBinding>>(R.layout.item_hospital), LoadMoreModule {
    override fun convert(holder: BaseDataBindingHolder<ItemHospitalBinding>, item: HospitalBean) {
        holder.dataBinding?.let {
            it.bean = item
            it.executePendingBindings()
            // setLabel runs after the binding has been applied, so its changes to the three tag
            // views come last.
            setLabel(it.tagTv1, it.tagTv2, it.tagTv3, item.hospital_label)
        }
    }
}
