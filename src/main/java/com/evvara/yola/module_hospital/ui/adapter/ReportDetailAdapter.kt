/*
 * Sets each row's name and fills its nested four-column grid with the item's image values,
 * dropping null entries. A null test_imgs list passes null to setList. The grid and its
 * ReportListImageAdapter are created once per row view and reused when the row is recycled.
 */
package com.evvara.yola.module_hospital.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.bean.ItemBean

/**
 * One tested item on the report detail: its name and all its photos.
 */
class ReportDetailAdapter : BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.item_report_detail) {

    override fun convert(holder: BaseViewHolder, item: ItemBean) {
        holder.setText(R.id.name_tv, item.test_name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            recyclerView.adapter = ReportListImageAdapter()
        }
        (recyclerView.adapter as ReportListImageAdapter).setList(item.test_imgs?.mapNotNull { it.test_img })
    }
}
