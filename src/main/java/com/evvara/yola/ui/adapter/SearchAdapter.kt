/*
 * Binds search history entries to item_search rows, putting each HistorySearchBean's name into
 * nameTv.
 */
package com.evvara.yola.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.R
import com.evvara.yola.bean.HistorySearchBean
import com.evvara.yola.databinding.ItemSearchBinding

class SearchAdapter(): BaseQuickAdapter<HistorySearchBean, BaseDataBindingHolder<ItemSearchBinding>>(R.layout.item_search) {

    override fun convert(holder: BaseDataBindingHolder<ItemSearchBinding>, item: HistorySearchBean) {
        val binding = holder.dataBinding
        // If dataBinding is null, the row is left as it is.
        binding?.let {
            it.nameTv.text = item.name
            // Applies the binding immediately instead of waiting for the next frame, so recycled
            // rows show the new text at once.
            it.executePendingBindings()
        }
    }
}
