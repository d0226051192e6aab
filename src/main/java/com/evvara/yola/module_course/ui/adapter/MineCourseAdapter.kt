/*
 * Binds each MineCourseBean to the item_mine_course layout through its bean variable, with the
 * library's load-more support attached for paging.
 */
package com.evvara.yola.module_course.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.bean.MineCourseBean
import com.evvara.yola.module_course.databinding.ItemMineCourseBinding

class MineCourseAdapter : BaseQuickAdapter<MineCourseBean,BaseDataBindingHolder<ItemMineCourseBinding>>(R.layout.item_mine_course),
    LoadMoreModule {
    override fun convert(holder: BaseDataBindingHolder<ItemMineCourseBinding>, item: MineCourseBean) {
        val binding = holder.dataBinding
        binding?.let {
            binding.bean = item
            // Flushes the binding now so a reused row shows this item at once instead of waiting
            // for the next frame.
            binding.executePendingBindings()
        }
    }
}
