/*
 * Binds each CourseBean into the item_course data-binding layout for a RecyclerView list, so all
 * display logic comes from the layout's expressions through the course variable.
 */
package com.evvara.yola.module_course.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.bean.CourseBean
import com.evvara.yola.module_course.databinding.ItemCourseBinding

class CourseAdapter : BaseQuickAdapter<CourseBean, BaseDataBindingHolder<ItemCourseBinding>>(R.layout.item_course)  {
    override fun convert(holder: BaseDataBindingHolder<ItemCourseBinding>, item: CourseBean) {
        var binding = holder.dataBinding
        binding?.let {

            it.course = item
            // Applies the new course at once so a recycled row is not drawn with the previous
            // item.
            binding.executePendingBindings()
        }
    }
}
