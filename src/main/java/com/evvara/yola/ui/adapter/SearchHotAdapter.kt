/*
 * Fills item_search rows from plain strings, using the same layout as SearchAdapter, with each
 * string placed directly in nameTv.
 */
package com.evvara.yola.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.R
import com.evvara.yola.databinding.ItemSearchBinding

class SearchHotAdapter(): BaseQuickAdapter<String, BaseDataBindingHolder<ItemSearchBinding>>(R.layout.item_search) {

    override fun convert(holder: BaseDataBindingHolder<ItemSearchBinding>, item: String) {
        val binding = holder.dataBinding
        // The row is updated only when the holder has a binding; executePendingBindings pushes the
        // text through straight away.
        binding?.let {
            it.nameTv.text = item
            it.executePendingBindings()
        }
    }
}
