/*
 * Binds each CityBean to an item_city row through its generated data binding.
 */
package com.evvara.yola.lib_common.city_picker

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.lib_common.R
import com.evvara.yola.lib_common.databinding.ItemCityBinding

class CityAdapter : BaseQuickAdapter<CityBean, BaseDataBindingHolder<ItemCityBinding>>(R.layout.item_city) {
    override fun convert(holder: BaseDataBindingHolder<ItemCityBinding>, item: CityBean) {
        holder.dataBinding?.apply {
            bean = item
            // Applies the binding now so a recycled row shows this item before drawing.
            executePendingBindings()
        }
    }
}
