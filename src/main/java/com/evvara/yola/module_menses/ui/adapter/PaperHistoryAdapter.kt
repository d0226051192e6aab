/*
 * Fills each test-paper history row in a list with load-more support: the value, the description,
 * the formatted time and the record image, with the tag, value and description tinted by type.
 */
package com.evvara.yola.module_menses.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd_HH_mm
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.bean.PaperHistoryBean

/**
 * 排卵试纸记录adapter
 */
class PaperHistoryAdapter :
    BaseQuickAdapter<PaperHistoryBean, BaseViewHolder>(R.layout.item_pager_history), LoadMoreModule {
    /**
     * getColorIndex must return 0, 1 or 2; any other value falls outside this three-entry array
     * and throws.
     */
    private val colors = intArrayOf(R.color.color_chart_ov1, R.color.color_chart_ov2, R.color.color_chart_ov3)

    override fun convert(holder: BaseViewHolder, item: PaperHistoryBean) {
        // The tag, the value and the description share the colour of the record's type.
        val color = ContextCompat.getColor(context, colors[item.getColorIndex()])
        // The holder's setters chain, so all six text and colour updates apply to the same row.
        holder.setText(R.id.lh_tv, item.ovulate_log_value)
            .setText(R.id.des_tag_tv, item.des)
            .setTextColor(R.id.lh_tag_tv, color)
            .setTextColor(R.id.lh_tv, color)
            .setTextColor(R.id.des_tag_tv, color)
            .setText(R.id.time_tv, yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd_HH_mm(item.ovulate_log_time))
        // loadImage runs on every bind, so a recycled row is always handed the current record's
        // image value.
        holder.getView<ImageView>(R.id.record_iv).loadImage(item.ovulate_log_img)
    }
}
