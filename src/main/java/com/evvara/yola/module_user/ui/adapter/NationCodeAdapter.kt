/*
 * Binds each nation code entry to its row through data binding. The pending binding runs
 * immediately, so a recycled row shows the new item before it is drawn.
 */
package com.evvara.yola.module_user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.bean.NationCodeBean
import com.evvara.yola.module_user.databinding.ItemNationCodeBinding

class NationCodeAdapter :
    BaseQuickAdapter<NationCodeBean, BaseDataBindingHolder<ItemNationCodeBinding>>(R.layout.item_nation_code) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemNationCodeBinding>,
        item: NationCodeBean
    ) {
        holder.dataBinding?.run {
            bean = item
            executePendingBindings()
        }
    }
}
