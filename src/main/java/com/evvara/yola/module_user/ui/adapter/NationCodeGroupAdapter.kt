/*
 * Shows nation codes grouped under labels, and each group row hosts its own nested list of codes.
 * The single listener stored on the outer adapter is forwarded from whichever nested row is
 * tapped, so callers register once rather than per group.
 */
package com.evvara.yola.module_user.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.bean.NationCodeBean
import com.evvara.yola.module_user.bean.NationCodeGroupBean

class NationCodeGroupAdapter :
    BaseQuickAdapter<NationCodeGroupBean, BaseViewHolder>(R.layout.item_nation_code_group) {


    /**
     * Read when a click happens rather than at bind time, so a listener set after rows are bound
     * still takes effect.
     */
    private var listener: ((NationCodeBean) -> Unit)? = null

    fun setNationCodeListener(listener: (NationCodeBean) -> Unit){
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: NationCodeGroupBean) {
        holder.setText(R.id.label_tv, item.label)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val adapter: NationCodeAdapter
        // The nested adapter is created once per recycled view and reused afterwards
        if (recyclerView.adapter == null) {
            // Nested scrolling is off so the inner list moves with the outer one instead of
            // scrolling on its own.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager =
                LinearLayoutManager(context)
            adapter = NationCodeAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val bean = data[position]
                    listener?.invoke(bean)
                }
            }
            recyclerView.adapter = adapter
        } else {
            adapter = recyclerView.adapter as NationCodeAdapter
        }
        adapter.setList(item.children)
    }
}
