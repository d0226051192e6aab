package com.evvara.yola.module_hospital.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.bean.ReportBean

/**
 * Row of the report list: tested items, time, the doctor's reply and a strip of the report's
 * photos. A tap on the photos counts as a tap on the row.
 */
class ReportListAdapter : BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.item_report_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ReportBean) {
        holder.setText(R.id.title_tv, item.test_names)
        holder.setText(R.id.time_tv, item.apply_create_time)
        val desTv = holder.getView<TextView>(R.id.des_tv)
        // Same answered rule as the detail screen; the else branch resets the recycled views.
        if ("1" == item.apply_status) {
            holder.setText(R.id.status_tv, yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm(item.apply_result_time))
            desTv.visibility = View.VISIBLE
            desTv.text = item.apply_result_desc
        } else {
            holder.setText(R.id.status_tv, "未回复")
            desTv.visibility = View.GONE
            desTv.text = null
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            recyclerView.adapter = ReportListImageAdapter()
        }
        val imageAdapter = recyclerView.adapter as ReportListImageAdapter
        imageAdapter.setOnItemClickListener { _, _, _ -> setOnItemClick(holder.itemView, holder.adapterPosition) }
        val images = item.test_imgs ?: emptyList()
        imageAdapter.setRealCount(images.size)
        imageAdapter.setList(images.take(4))
    }
}
