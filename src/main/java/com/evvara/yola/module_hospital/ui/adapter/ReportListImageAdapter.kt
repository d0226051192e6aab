/*
 * Shows a row of report images, loading each item, of any type loadImage accepts, into a cell.
 * When the count set through setRealCount exceeds spanCount, the last visible cell carries a "+N"
 * overlay. Delete icons appear only when showDel is set, and their clicks go to the child-click
 * listener.
 */
package com.evvara.yola.module_hospital.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvorio.lib_base.util.loadImage
import com.evvara.yola.module_hospital.R

class ReportListImageAdapter(private val spanCount: Int = 4, private val showDel: Boolean = false) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_report_list_image) {
    init {
        addChildClickViewIds(R.id.delete_iv)
    }

    private var realCount = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        //图片加载
        holder.getView<ImageView>(R.id.image_iv).loadImage(item)
        val limit = realCount > spanCount
        //显示
        val showCount = limit && (holder.adapterPosition == spanCount - 1)
        holder.getView<ViewGroup>(R.id.num_layout).visibility = if (showCount) View.VISIBLE else View.GONE
        //更新
        holder.getView<TextView>(R.id.num_tv).text = if (showCount) "+%s".format(realCount - spanCount + 1) else null
        //是否显示删除图标
        holder.getView<ImageView>(R.id.delete_iv).visibility = if (showDel) View.VISIBLE else View.GONE
    }

    fun setRealCount(realCount: Int) {
        // Only stores the count, which takes effect the next time rows are bound.
        this.realCount = realCount
    }
}
