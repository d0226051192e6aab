/*
 * Binds knowledge categories into a list where each item's isSelected flag drives its highlight.
 */
package com.evvara.yola.module_course.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.bean.KnowledgeCategoryBean
import com.evvara.yola.module_course.databinding.ItemKnowledgeCategoryBinding

class KnowledgeCategoryAdapter :
    BaseQuickAdapter<KnowledgeCategoryBean, BaseDataBindingHolder<ItemKnowledgeCategoryBinding>>(
        R.layout.item_knowledge_category
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemKnowledgeCategoryBinding>,
        item: KnowledgeCategoryBean
    ) {
        var binding = holder.dataBinding
        binding?.let {
            binding.bean = item
            // The divider appears only for the selected item. The container and name get the same
            // selected state so state-based drawables and colours in the layout can switch.
            binding.divider.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            binding.container.isSelected = item.isSelected
            binding.nameTv.isSelected = item.isSelected
            // Applies the bean bindings immediately for this reused row.
            binding.executePendingBindings()
        }
    }
}
