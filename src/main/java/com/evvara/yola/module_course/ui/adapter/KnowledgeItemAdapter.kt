package com.evvara.yola.module_course.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.bean.KnowledgeItemBean

/**
 * Section of an encyclopedia category: its title and a 3-column grid of its entries. An entry with
 * a page opens it in the web screen.
 */
class KnowledgeItemAdapter : BaseQuickAdapter<KnowledgeItemBean, BaseViewHolder>(R.layout.item_knowledge_item) {

    override fun convert(holder: BaseViewHolder, item: KnowledgeItemBean) {
        holder.setText(R.id.name_tv, item.baike_name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // Set up once per row view; a recycled row only gets the new entries.
        if (recyclerView.adapter == null) {
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            val adapter = KnowledgeChildItemAdapter()
            adapter.setOnItemClickListener { _, _, position ->
                val url = adapter.data[position].baike_url
                if (!url.isNullOrEmpty()) ARouter.getInstance().build("/common/activity/web").withString("url", url).navigation()
            }
            recyclerView.adapter = adapter
        }
        (recyclerView.adapter as KnowledgeChildItemAdapter).setList(item.children)
    }
}
