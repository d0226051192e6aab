package com.evvara.yola.module_hospital.ui.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.bean.GroupTestBean

/**
 * One test of a report group: its name, the images picked for it (each with a delete control) and
 * add_iv, a child view that asks for more images while fewer than four are picked.
 */
class ReportTestItemAdapter : BaseQuickAdapter<GroupTestBean, BaseViewHolder>(R.layout.item_report_test) {

    private var deleteBlock: ((Int, Int) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.add_iv)
    }

    /**
     * The block gets the item's position and the image's index within the item.
     */
    fun setDeleteBlock(block: (Int, Int) -> Unit) {
        deleteBlock = block
    }

    override fun convert(holder: BaseViewHolder, item: GroupTestBean) {
        holder.setText(R.id.name_tv, item.test_name)
        val images = item.test_images ?: mutableListOf()
        holder.getView<View>(R.id.add_iv).visibility = if (images.size < 4) View.VISIBLE else View.GONE
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            recyclerView.adapter = ReportListImageAdapter(showDel = true)
        }
        val imageAdapter = recyclerView.adapter as ReportListImageAdapter
        imageAdapter.setOnItemChildClickListener { _, _, imagePos ->
            deleteBlock?.invoke(holder.adapterPosition, imagePos)
            notifyItemChanged(holder.adapterPosition)
        }
        imageAdapter.setList(images.toList())
    }
}
