/*
 * Shows a detail screen that loads data through LoveDetailModel and fills in a date label, a
 * progress arc and a scrollable line chart. initView sets up the chart, its renderer, marker and
 * axis formatters once. initData asks the view model to fetch, and startObserve pushes each result
 * into the views and into setChartData. setChartData refills the shared valueList, colorList and
 * dataList, which the x-axis formatter reads when labels are drawn, then replaces the chart data
 * and scrolls toward today's entry. Retry taps, and a restored connection after a no-network
 * state, both call initData again.
 */
package com.evvara.yola.module_menses.ui.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.CustomXAxisRenderer
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.util.yyyy_MM_dd_2_MM_dd
import com.alvorio.lib_base.util.yyyy_MM_dd_2_MM_dd2
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.bean.LoveData
import com.evvara.yola.module_menses.bean.TodayData
import com.evvara.yola.module_menses.databinding.ActivityLoveDetailBinding
import com.evvara.yola.module_menses.model.LoveDetailModel
import com.evvara.yola.module_menses.ui.view.ChartMarkView
import com.evvara.yola.module_menses.ui.widget.LineRangeColorRenderer
import kotlinx.android.synthetic.main.activity_love_detail.*
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class LoveDetailActivity : BaseVMActivity<LoveDetailModel, ActivityLoveDetailBinding>() {

    /**
     * Chart points, one per LoveData, with x equal to the list index and y equal to rate; rebuilt
     * on each setChartData call.
     */
    private val valueList = ArrayList<Entry>()
    /**
     * Per-point colors, parallel to valueList, chosen from each item's type.
     */
    private val colorList = ArrayList<Int>()
    /**
     * Holds the latest list; the x-axis formatter indexes it by x value, and it is also passed to
     * ChartMarkView.
     */
    private val dataList = ArrayList<LoveData>()
    override fun getLayoutId(): Int {
        return R.layout.activity_love_detail
    }

    override fun initVM(): LoveDetailModel {
        return LoveDetailModel()
    }

    override fun initView() {
        // 隐藏描述
        line_chart.description.isEnabled = false
        // 是否绘制背景网格
        line_chart.setDrawGridBackground(false)
        line_chart.setBackgroundColor(Color.WHITE)
        // 设置是否可以缩放
        line_chart.setScaleEnabled(false)
        // 设置是否可拖动
        line_chart.isDragXEnabled = true
        line_chart.legend.isEnabled = false
        line_chart.setHardwareAccelerationEnabled(false)

        line_chart.setNoDataText("")
        // Replaces the default x-axis renderer, using the left-axis transformer to map x values to
        // pixels.
        line_chart.xAxisRenderer = CustomXAxisRenderer(
            line_chart.viewPortHandler,
            line_chart.xAxis, line_chart.getTransformer(YAxis.AxisDependency.LEFT)
        )
        line_chart.setExtraBottomOffset(20f)
        line_chart.setExtraRightOffset(18f)
        line_chart.setExtraLeftOffset(5f)
        // 设置拆线和填充颜色渲染
        val renderer = LineRangeColorRenderer(
            line_chart, line_chart.animator,
            line_chart.viewPortHandler
        )
        // Fill drawables keyed by color int; the keys are the same three colors that setChartData
        // assigns to points, so each key matches a color that can appear in colorList.
        val drawableMap = ArrayMap<Int, Drawable>()
        val ovulationPeriodDrawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_menses_fill)
        val ovulationDrawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_ovulation_fill)
        val safePeriodDrawable = ContextCompat.getDrawable(this, R.drawable.shape_chart_safe_fill)
        drawableMap.put(ContextCompat.getColor(this, R.color.color_menses), ovulationPeriodDrawable)
        drawableMap.put(ContextCompat.getColor(this, R.color.color_menses_ovulation_day), ovulationDrawable)
        drawableMap.put(ContextCompat.getColor(this, R.color.color_menses_safe), safePeriodDrawable)
        renderer.setDrawableMap(drawableMap)
        line_chart.renderer = renderer
        // This local list shadows the colorList field; it holds the three colors in a fixed order
        // for the marker view.
        val colorList = arrayListOf(
            ContextCompat.getColor(this, R.color.color_menses),
            ContextCompat.getColor(this, R.color.color_menses_ovulation_day),
            ContextCompat.getColor(this, R.color.color_menses_safe)
        )
        val myMarkerView = ChartMarkView(this, dataList, colorList)
        line_chart.marker = myMarkerView
        myMarkerView.chartView = line_chart

        val xAxis = line_chart.xAxis
        // 是否绘制x轴的线
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.axisMinimum = 0f
        // Granularity 1 keeps labels on whole indexes, so each label maps to one dataList entry.
        xAxis.granularity = 1f
        xAxis.yOffset = 15f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Out-of-range x values get an empty label; with 5 items, only x values 0 to 4 are
                // labeled.
                return if (value.toInt() < dataList.size && value >= 0) {
                    // The date is compared as a string with today's date from getDate_y_M_d, so
                    // both must use the same format.
                    val xLabel = dataList[value.toInt()].date
                    // 当天显示为"今天", 其余显示月日
                    if (xLabel == getDate_y_M_d(Calendar.getInstance().timeInMillis)) {
                        "今天"
                    } else {
                        yyyy_MM_dd_2_MM_dd(dataList[value.toInt()].date)
                    }
                } else {
                    ""
                }
            }
        }
        val yAxisLeft = line_chart.axisLeft
        val yAxisRight = line_chart.axisRight
        // 不绘制y右轴的线
        yAxisRight.isEnabled = false
        // 不绘制y轴的线
        yAxisLeft.setDrawAxisLine(false)
        // y轴上绘制横向直线
        yAxisLeft.setDrawGridLines(true)
        yAxisLeft.gridColor = ContextCompat.getColor(this, R.color.color_divider)
        // A dash length of 10 with a space length of 0 draws the grid lines as solid lines.
        yAxisLeft.enableGridDashedLine(10f, 0f, 0f)
        yAxisLeft.textSize = 12f
        yAxisLeft.xOffset = 10f
        yAxisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // setChartData starts the axis at -20, so labels below zero are blanked and only 0
                // and up are shown.
                if (value < 0){
                    return ""
                }
                return value.toInt().toString()
            }
        }
    }

    override fun startObserve(model: LoveDetailModel) {
        model.bean.observe(this, Observer {
            ovulation_value_tv.text = yyyy_MM_dd_2_MM_dd2(it.pailuan_date)
            // The arc keeps its previous progress when today_data is null.
            val today_data: TodayData? = it.today_data
            if (today_data != null) {
                arc_progress_view.setProgress(today_data.rate)
            }
            setChartData(it.love_data)
        })
    }

    override fun setListener() {
        super.setListener()
        history_tv.setOnClickListener {
            MensesHistoryActivity.start(this, "爱爱记录", Type.love)
        }
        // Retrying from the status view repeats the same load as the first one.
        status_view.setOnRetryOnClickListener {
            initData()
        }
    }

    override fun initData() {
        mViewModel.getMensesLoveDetail()
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        if (isConnect) {
            // Reloads only when the last known state was the no-network status, so reconnecting
            // while content is shown does not refetch.
            if (mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
                initData()
            }
        }
    }

    private fun setChartData(list: List<LoveData>?) {
        // A null or empty list returns early and leaves the previous chart data and lists
        // untouched.
        if (list.isNullOrEmpty()) {
            return
        }
        valueList.clear()
        colorList.clear()
        dataList.clear()
        // Stays -1 until an item's date equals today; the first match wins.
        var currentIndex = -1
        var currentDateStr: String
        dataList.addAll(list)
        var maxValue = 0F
        var minValue = 0F
        for (index in list.indices) {
            val temData = list[index]
            val key = temData.rate.toFloat()
            if (index == 0) {
                minValue = key
            }
            maxValue = max(maxValue, key).toFloat()
            minValue = min(minValue, key).toFloat()
            val entry = Entry(index.toFloat(), key.toFloat())
            // The item's type is stored on the entry as its data object.
            entry.data = temData.type
            valueList.add(entry)
            // Types 1 and 2 share color_menses, type 3 gets the ovulation-day color, and any other
            // value gets the safe color.
            when (temData.type) {
                1, 2 -> {
                    colorList.add(
                        ContextCompat.getColor(
                            this,
                            R.color.color_menses
                        )
                    )
                }
                3 -> {
                    colorList.add(
                        ContextCompat.getColor(
                            this,
                            R.color.color_menses_ovulation_day
                        )
                    )
                }
                else -> {
                    colorList.add(
                        ContextCompat.getColor(
                            this,
                            R.color.color_menses_safe
                        )
                    )
                }
            }
            if (currentIndex == -1) {
                // Today's date is read again on each pass until a match is found.
                currentDateStr = getDate_y_M_d(Calendar.getInstance().timeInMillis)
                if (currentDateStr == temData.date) {
                    currentIndex = index
                }
            }
        }
        // The y range is fixed rather than fitted to the rates, so charts for different lists
        // share one scale.
        line_chart.axisLeft.axisMinimum = -20F
        line_chart.axisLeft.axisMaximum = 100F
        // One label per item; setting axisMaximum to size minus 1 makes the last index the right
        // edge, so 30 items span x 0 to 29.
        line_chart.xAxis.labelCount = list.size
        line_chart.xAxis.axisMaximum = (list.size - 1).toFloat()
        val set1 = LineDataSet(valueList, "data")
        set1.setDrawIcons(false)
        set1.setDrawValues(false)
        set1.setCircleColors(colorList)
        set1.colors = colorList
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.circleRadius = 5f
        // Cubic Bezier mode draws the line as smooth curves through the points.
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.circleHoleRadius = 3f
        set1.lineWidth = 1f
        set1.valueTextSize = 10f
        // 显示填充区
        set1.setDrawFilled(true)
        val dataSets: MutableList<ILineDataSet> = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        val data = LineData(dataSets)
        line_chart.data = data
        // With more than 6 items, the viewport is limited to a width of 6 x units and the rest is
        // reached by dragging.
        if (list.size > 6){
            line_chart.setVisibleXRange(0F,6F)
        }
        val middle = 3
        // Scrolling to currentIndex minus 3 puts today a few slots from the left edge. With today
        // at index 10, the view starts at 7 and shows 7 to 13. With today at index 2, or not
        // found, max clamps the start to 0.
        val moveToX = max(0,currentIndex - middle)
        // Highlights today's point in data set 0, which the chart uses to show the marker view.
        line_chart.highlightValue(currentIndex.toFloat(), 0)
        line_chart.moveViewToX(moveToX.toFloat())

    }
}
