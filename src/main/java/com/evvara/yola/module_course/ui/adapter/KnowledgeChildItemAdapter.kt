/*
 * Shows knowledge child entries in two layouts, chosen by each bean's item type, 1 or 2. Both
 * display the name, and only type 1 also loads an icon image.
 */
package com.evvara.yola.module_course.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvorio.lib_base.util.loadImage
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.bean.KnowledgeItemChildBean

class KnowledgeChildItemAdapter :
    BaseMultiItemQuickAdapter<KnowledgeItemChildBean, BaseViewHolder>() {
    init {
        addItemType(1, R.layout.item_knowledge_item_child1)
        addItemType(2, R.layout.item_knowledge_item_child2)
    }

    override fun convert(holder: BaseViewHolder, item: KnowledgeItemChildBean) {
        holder.setText(R.id.name_tv, item.baike_name)
        // The check uses the holder's view type, which matches the layout registered for that type
        // above.
        if (holder.itemViewType == 1) {
            holder.getView<ImageView>(R.id.icon_iv).loadImage(item.baike_icon)
        }
    }
}
