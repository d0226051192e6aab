/*
 * Shows a person's BMI detail: an arc indicator for the latest value, the personal range labels
 * and a scrollable line chart of past records, plus a wheel dialog to add a new height and weight.
 * initData resolves the record date and asks the model for the detail, and the bean observer then
 * updates the indicator and ranges and feeds the reversed list into setChartData. setChartData
 * refills the two shared lists in place, so the X-axis formatter and the marker view read the same
 * rows as the plotted entries. Saving from the dialog triggers addMensesBmi, whose observer
 * reloads the detail and, for today's date, posts a PlanRefreshEvent.
 */
package com.evvara.yola.module_menses.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.CustomXAxisRenderer
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.event.PlanRefreshEvent
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.util.yyyy_MM_dd_2_MM_dd
import com.alvorio.lib_base.view.BottomWheelFragment
import com.alvorio.lib_base.view.MultipleStatusView
import com.alvorio.lib_base.view.OnWheelSelectListener
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.bean.Bmi
import com.evvara.yola.module_menses.databinding.ActivityBmiDetailBinding
import com.evvara.yola.module_menses.model.BmiDetailModel
import com.evvara.yola.module_menses.ui.view.ArcIndicatorView
import com.evvara.yola.module_menses.ui.view.ChartMarkView
import com.evvara.yola.module_menses.ui.widget.LineRangeColorRenderer
import kotlinx.android.synthetic.main.activity_bmi_detail.*
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * ARouter path under which this screen can be opened by route as well as through start.
 */
@Route(path = "/menses/activity/weight")
class BmiDetailActivity : BaseVMActivity<BmiDetailModel, ActivityBmiDetailBinding>() {
    /**
     * Chart entries whose x value is the row's index in dataList.
     */
    private val valueList = ArrayList<Entry>()
    /**
     * Rows in chart order, index-aligned with valueList; the x-axis formatter and the marker both
     * read this same instance.
     */
    private val dataList = ArrayList<Bmi>()

    companion object {
        /**
         * date：yyyy-MM-dd格式
         */
        fun start(context: Context, date: String) {
            val intent = Intent(context, BmiDetailActivity::class.java)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until initData runs, then holds the date that new BMI records are saved under.
     */
    private var date: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_bmi_detail
    }

    override fun initVM(): BmiDetailModel {
        return BmiDetailModel()
    }

    override fun initView() {
        line_chart.description.isEnabled = false
        line_chart.setDrawGridBackground(false)
        line_chart.setBackgroundColor(Color.WHITE)
        //不能缩放
        line_chart.setScaleEnabled(false)
        line_chart.isDragXEnabled = true
        line_chart.legend.isEnabled = false
        line_chart.setHardwareAccelerationEnabled(false)
        line_chart.setNoDataText("")
        // The left-axis transformer is handed to the custom X renderer so labels are positioned
        // with the same value-to-pixel mapping as the plotted data.
        val trans = line_chart.getTransformer(YAxis.AxisDependency.LEFT)
        line_chart.setXAxisRenderer(
            CustomXAxisRenderer(
                line_chart.viewPortHandler,
                line_chart.xAxis,
                trans
            )
        )
        line_chart.setExtraBottomOffset(20f)
        line_chart.setExtraRightOffset(18f)
        line_chart.setExtraLeftOffset(5f)
        val renderer = LineRangeColorRenderer(
            line_chart, line_chart.animator, line_chart.viewPortHandler
        )
        // Keyed by the same color given to the data set in setChartData, mapping it to the fill
        // drawable.
        val map: MutableMap<Int, Drawable?> = ArrayMap()
        map[ContextCompat.getColor(this, R.color.color_menses_bmi)] =
            ContextCompat.getDrawable(this, R.drawable.shape_bmi_chart_fill)
        renderer.setDrawableMap(map)
        line_chart.renderer = renderer
        val colorList = arrayListOf(
            ContextCompat.getColor(this, R.color.color_menses_bmi)
        )
        // The marker receives the dataList object itself; setChartData clears and refills it
        // rather than replacing it, so the marker keeps seeing current rows.
        val markerView = ChartMarkView(this, dataList, colorList)
        line_chart.marker = markerView
        markerView.chartView = line_chart
        val xAxis = line_chart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        // Minimum 0 with granularity 1 keeps labels on whole indices that match dataList
        // positions.
        xAxis.axisMinimum = 0f
        xAxis.granularity = 1f
        xAxis.yOffset = 15f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val position = value.toInt()
                var xText = ""
                // Ticks outside the data, negative or at or beyond the list size, get an empty
                // label; for example value 2.0 becomes position 2 and reads dataList[2].
                if (position < dataList.size && value >= 0) {
                    //如果是今天，显示“今天”
                    xText =
                        if (dataList[position].menses_date == getDate_y_M_d(Calendar.getInstance().timeInMillis)) {
                            "今天"
                        } else {
                            // Any other day is shown by converting its yyyy-MM-dd date with the
                            // helper.
                            yyyy_MM_dd_2_MM_dd(dataList[position].menses_date)
                        }
                }
                return xText
            }
        }
        val leftAxis = line_chart.axisLeft
        val rightAxis = line_chart.axisRight
        rightAxis.isEnabled = false
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor =
            ContextCompat.getColor(this, R.color.color_divider)
        // A space length of 0 leaves no gaps between the 10-unit dashes.
        leftAxis.enableGridDashedLine(10f, 0f, 0f)
        leftAxis.textSize = 12f
        leftAxis.xOffset = 10f
        leftAxis.valueFormatter = object : ValueFormatter() {

            override fun getFormattedValue(value: Float): String {
                // Negative ticks are blanked because setChartData can set the axis minimum below
                // zero; other values are truncated, so 22.7 shows as "22".
                if (value < 0) {
                    return ""
                }
                return value.toInt().toString()
            }
        }
    }

    override fun startObserve(model: BmiDetailModel) {
        model.bean.observe(this) {
            // With no latest record the empty overlay is shown and the chart is left as it was.
            if (it.bmi_last != null) {
                chart_empty_layout.visibility = View.INVISIBLE
                bmi_view.setValueWithStatue(
                    when (it.bmi_last.bmi_status) {
                        1 -> ArcIndicatorView.Direction.LEFT
                        2 -> ArcIndicatorView.Direction.TOP
                        3 -> ArcIndicatorView.Direction.RIGHT
                        4 -> ArcIndicatorView.Direction.BOTTOM
                        else -> ArcIndicatorView.Direction.TOP
                    }, it.bmi_last.bmi
                )
                // The list is reversed before plotting, so its first item becomes the last point,
                // which setChartData highlights.
                setChartData(it.bmi_list.reversed())
            } else {
                chart_empty_layout.visibility = View.VISIBLE
            }
            val bmiSelf = it.bmi_self
            if (bmiSelf != null) {
                // Expects at least four items, read in the fixed order thin, normal, overweight,
                // obesity.
                bmi_thin_range_tv.text = bmiSelf.items[0].value
                bmi_normal_range_tv.text = bmiSelf.items[1].value
                bmi_over_weight_range_tv.text = bmiSelf.items[2].value
                bmi_obesity_range_tv.text = bmiSelf.items[3].value
            }
        }
        model.bmiInfoAddBean.observe(this) {
            // Reloads the detail after a save; the true flag is passed through to the model.
            mViewModel.getMensesBmiDetail(true)
            //如果是当天的记录，发送刷新事件
            if (date == getDate_y_M_d(System.currentTimeMillis())) {
                EventBus.getDefault().post(PlanRefreshEvent("weight"))
            }
        }
    }

    override fun setListener() {
        super.setListener()
        history_tv.setOnClickListener {
            MensesHistoryActivity.start(this, "BMI记录", Type.bmi)
        }
        edit_layout.setOnClickListener {
            val heightSelectList = ArrayList<String>()
            val weightSelectList = ArrayList<String>()
            // Defaults used when the shown value matches no wheel entry: index 45 is 165cm (120 +
            // 45) and index 30 is 50kg (20 + 30).
            var currentHeightIndex = 45
            var currentWeightIndex = 30
            var index = 0
            for (i in 120..199) {
                // Exact string match, so a shown "165" selects index 45 while a text such as
                // "165.5" matches nothing and keeps the default.
                if (height_value_tv.text.toString() == i.toString()) {
                    currentHeightIndex = index
                }
                heightSelectList.add(String.format("%dcm", i))
                index++
            }
            index = 0
            for (i in 20..150) {
                if (weight_value_tv.text.toString() == i.toString()) {
                    currentWeightIndex = index
                }
                weightSelectList.add(String.format("%dkg", i))
                index++
            }
            BottomWheelFragment.newInstance(
                "BMI记录",
                heightSelectList,
                currentHeightIndex,
                weightSelectList,
                currentWeightIndex
            ).apply {
                setOnWheelSelectListener(object : OnWheelSelectListener() {
                    override fun sureClick(
                        item1: String,
                        position1: Int,
                        item2: String?,
                        position2: Int?,
                        item3: String?,
                        position3: Int?
                    ) {
                        // Strips the unit suffix so "165cm" is sent as "165"; the positions are
                        // not used.
                        val height = item1.replace("cm", "")
                        // The dialog was given a second list, which the non-null assertion relies
                        // on to supply item2.
                        val weight = item2!!.replace("kg", "")
                        // date.toString() sends the date set in initData.
                        mViewModel.addMensesBmi(date.toString(), height, weight)
                    }
                })
            }.show(this.supportFragmentManager, null)
        }
    }

    override fun initData() {
        date = intent.getStringExtra("date")
        if (date.isNullOrEmpty()) date = getDate_y_M_d(System.currentTimeMillis())
        mViewModel.getMensesBmiDetail()
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // Reloads only when the last status was no network, so other reconnects leave the screen
        // as it is.
        if (isConnect && mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
            initData()
        }
    }

    private fun setChartData(list: List<Bmi>) {
        // An empty list returns early, leaving the previous chart data in place.
        if (list.isEmpty()) return
        valueList.clear()
        dataList.clear()
        dataList.addAll(list)
        // Min is seeded from the first value and max from 0; for 18.2, 21.5 and 19.0 this gives
        // min 18.2 and max 21.5.
        var minValue = 0f
        var maxValue = 0f
        val count = list.size
        for (i in 0 until count) {
            val value = list[i].bmi.toFloat()
            val entry = Entry(i.toFloat(), value)
            valueList.add(entry)
            minValue = if (i == 0) {
                value
            } else {
                minOf(minValue, value)
            }
            maxValue = maxOf(maxValue, value)
        }
        // Five units of padding each way, so that example gives a left axis from 13.2 to 26.5.
        line_chart.axisLeft.axisMinimum = minValue - 5
        line_chart.axisLeft.axisMaximum = maxValue + 5

        // One label per record, with the axis ending at the last index, size - 1.
        line_chart.xAxis.labelCount = list.size
        line_chart.xAxis.axisMaximum = list.size.toFloat() - 1
        val set1 = LineDataSet(valueList, "data")
        set1.setDrawIcons(false)
        set1.setDrawValues(false)
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.circleRadius = 5f
        set1.setColors(
            ContextCompat.getColor(
                this,
                R.color.color_menses_bmi
            )
        )
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.circleHoleRadius = 3f
        set1.lineWidth = 1f
        set1.valueTextSize = 10f
        set1.setDrawFilled(true)
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        val data = LineData(dataSets)
        line_chart.data = data
        // With more than six points only six x units are shown at once and the rest is reached by
        // dragging, since scaling is off.
        if (list.size > 6) {
            //设置一次显示多少个
            line_chart.setVisibleXRange(0f, 6f)
        }
        // Highlights the newest point, the last index, and scrolls the view to it.
        val index = (list.size - 1).toFloat()
        line_chart.highlightValue(index, 0)
        line_chart.moveViewToX(index)
    }
}
