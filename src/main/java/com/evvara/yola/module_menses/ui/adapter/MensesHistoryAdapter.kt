/*
 * Renders history rows for one record kind, fixed for the adapter's life by the type passed in.
 * convert looks up the shared date, content, status and feeling views, then the when on type picks
 * the bean fields that fill them and the views to hide. Love rows date from love_date, every other
 * kind from menses_date. The adapter also takes LoadMoreModule so the list can page in more rows.
 */
package com.evvara.yola.module_menses.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvorio.lib_base.util.HH_mm_ss_2_HH_mm
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.bean.MensesHistoryBean
import com.evvara.yola.module_menses.ui.activity.Type
import com.evvara.yola.module_menses.util.getBmiStatus
import com.evvara.yola.module_menses.util.getTemperatureStatus

class MensesHistoryAdapter(val type: Type) :
    BaseQuickAdapter<MensesHistoryBean, BaseViewHolder>(R.layout.item_menses_history), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MensesHistoryBean) {
        val dateTv = holder.getView<TextView>(R.id.date_tv)
        val contentTv = holder.getView<TextView>(R.id.content_tv)
        val statusTv = holder.getView<TextView>(R.id.status_tv)
        val feelingIv = holder.getView<ImageView>(R.id.feeling_iv)
        // Views are only ever hidden here, but one adapter always takes the same branch, so every
        // recycled row hides the same views.
        when (type) {
            Type.love -> {
                dateTv.text = item.love_date
                contentTv.text = "同房时间${HH_mm_ss_2_HH_mm(item.love_time)}"
            }
            Type.temperature -> {
                feelingIv.visibility = View.GONE
                dateTv.text = item.menses_date
                contentTv.text = item.temperature
                // The status label is derived from the bean's temperature_status code by
                // getTemperatureStatus.
                statusTv.text = getTemperatureStatus(item.temperature_status)
            }
            Type.bmi -> {
                feelingIv.visibility = View.GONE
                dateTv.text = item.menses_date
                // A bean with bmi 21.5, height 160 and weight 55 shows "BMI:21.5   身高:160
                // 体重:55".
                contentTv.text = "BMI:${item.bmi}   身高:${item.height}   体重:${item.weight}"
                statusTv.text = getBmiStatus(item.bmi_status)
            }
            Type.baidai -> {
                statusTv.visibility = View.GONE
                feelingIv.visibility = View.GONE
                dateTv.text = item.menses_date
                contentTv.text = item.baidai
            }
            Type.symptoms -> {
                statusTv.visibility = View.GONE
                feelingIv.visibility = View.GONE
                dateTv.text = item.menses_date
                contentTv.text = item.symptoms
            }
            Type.feeling -> {
                statusTv.visibility = View.GONE
                dateTv.text = item.menses_date
                // Defaults match case "1", so any feeling other than "2", "3" or "4", null
                // included, shows 超开心 with the first emotion icon.
                var image = R.drawable.ic_feeling_emotion1_light
                var feeling = "超开心"
                when (item.feeling) {
                    "1" -> {
                        feeling = "超开心"
                        image = R.drawable.ic_feeling_emotion1_light
                    }
                    "2" -> {
                        feeling = "开心"
                        image = R.drawable.ic_feeling_emotion2_light
                    }
                    "3" -> {
                        feeling = "心情一般"
                        image = R.drawable.ic_feeling_emotion3_light
                    }
                    "4" -> {
                        feeling = "不开心"
                        image = R.drawable.ic_feeling_emotion4_light
                    }
                }
                contentTv.text = feeling
                feelingIv.setImageResource(image)
            }
            Type.remark -> {
                statusTv.visibility = View.GONE
                feelingIv.visibility = View.GONE
                dateTv.text = item.menses_date
                contentTv.text = item.remark
            }
        }
    }
}
