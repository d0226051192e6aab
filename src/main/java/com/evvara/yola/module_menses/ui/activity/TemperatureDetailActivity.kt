/*
 * Shows one day's body-temperature detail: a wave view with today's reading, the ovulation date,
 * and a scrollable line chart of recent daily temperatures coloured by cycle phase. It also lets
 * the user record a temperature with a two-wheel picker. initData resolves the date and asks the
 * view model for the detail. The bean observer then fills the views and calls setChartData. Saving
 * a reading through addMensesInfo makes the mensesInfoAddBean observer reload the detail. The
 * x-axis formatter and ChartMarkView read the same dataList instance, so refilling it in
 * setChartData changes their labels and markers without rebinding.
 */
package com.evvara.yola.module_menses.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.LineChart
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
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.util.yyyy_MM_dd_2_MM_dd
import com.alvorio.lib_base.util.yyyy_MM_dd_2_MM_dd2
import com.alvorio.lib_base.view.BottomWheelFragment
import com.alvorio.lib_base.view.MultipleStatusView
import com.alvorio.lib_base.view.OnWheelSelectListener
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.api.ApiInterface
import com.evvara.yola.module_menses.bean.Last60Date
import com.evvara.yola.module_menses.databinding.ActivityTemperatureDetailBinding
import com.evvara.yola.module_menses.model.TemperatureDetailModel
import com.evvara.yola.module_menses.ui.view.ChartMarkView
import com.evvara.yola.module_menses.ui.view.WaveView
import com.evvara.yola.module_menses.ui.widget.LineRangeColorRenderer

import java.util.ArrayList
import java.util.Calendar

import org.greenrobot.eventbus.EventBus

@Route(path = "/menses/activity/temperature")
class TemperatureDetailActivity :
    BaseVMActivity<TemperatureDetailModel, ActivityTemperatureDetailBinding>() {
    /**
     * Chart points for the current data, x = position in dataList, y = temperature; rebuilt on
     * every setChartData call.
     */
    private val valueList = arrayListOf<Entry>()
    /**
     * One colour per point, in the same order as valueList, chosen from the point's type.
     */
    private val colorList = arrayListOf<Int>()
    /**
     * Backing list for the current chart, shared by reference with the x-axis label formatter and
     * the marker view, so it must be mutated in place rather than replaced.
     */
    private val dataList = arrayListOf<Last60Date>()
    /**
     * Target of the analysis image click; stays null until the first bean arrives, and the click
     * does nothing while it is null.
     */
    private var link: String? = null
    /**
     * Date the screen is about, in getDate_y_M_d format; resolved in initData and sent with every
     * saved reading.
     */
    var date: String? = null

    override fun getLayoutId(): Int = R.layout.activity_temperature_detail

    override fun initVM(): TemperatureDetailModel = TemperatureDetailModel()

    override fun initView() {
        findViewById<ImageView>(R.id.temperature_analyze_iv)
                .loadImage(R.drawable.ic_temperature_analyze)
        findViewById<LineChart>(R.id.line_chart).description.isEnabled = false
        findViewById<LineChart>(R.id.line_chart).setDrawGridBackground(false)
        findViewById<LineChart>(R.id.line_chart).setBackgroundColor(Color.WHITE)
        findViewById<LineChart>(R.id.line_chart).setScaleEnabled(false)
        findViewById<LineChart>(R.id.line_chart).isDragXEnabled = true

        findViewById<LineChart>(R.id.line_chart).legend.isEnabled = false
        findViewById<LineChart>(R.id.line_chart).setHardwareAccelerationEnabled(false)
        findViewById<LineChart>(R.id.line_chart).setNoDataText("")

        // The custom x-axis renderer is given the left axis transformer because the right axis is
        // disabled and all data depends on the left one.
        val trans = findViewById<LineChart>(R.id.line_chart).getTransformer(YAxis.AxisDependency.LEFT)
        findViewById<LineChart>(R.id.line_chart).setXAxisRenderer(
            CustomXAxisRenderer(
                findViewById<LineChart>(R.id.line_chart).viewPortHandler,
                findViewById<LineChart>(R.id.line_chart).xAxis,
                trans
            )
        )
        // The extra bottom offset leaves room for the x labels, which are pushed down by the 15f
        // yOffset set below.
        findViewById<LineChart>(R.id.line_chart).extraBottomOffset = 20f
        findViewById<LineChart>(R.id.line_chart).extraRightOffset = 18f
        findViewById<LineChart>(R.id.line_chart).extraLeftOffset = 5f
        val renderer = LineRangeColorRenderer(
            findViewById<LineChart>(R.id.line_chart),
            findViewById<LineChart>(R.id.line_chart).animator,
            findViewById<LineChart>(R.id.line_chart).viewPortHandler
        )
        // Fill drawables are keyed by the same colour ints that setChartData puts in colorList, so
        // each point's colour matches one key here.
        val map = ArrayMap<Int, Drawable>()
        val drawableMenses = ContextCompat.getDrawable(this, R.drawable.shape_chart_menses_fill)
        val drawableOvulationDay =
            ContextCompat.getDrawable(this, R.drawable.shape_chart_ovulation_fill)
        val drawableSafety = ContextCompat.getDrawable(this, R.drawable.shape_chart_safe_fill)
        map[ContextCompat.getColor(
            this,
            R.color.color_menses
        )] = drawableMenses!!
        map[ContextCompat.getColor(
            this,
            R.color.color_menses_ovulation_day
        )] = drawableOvulationDay!!
        map[ContextCompat.getColor(
            this,
            R.color.color_menses_safe
        )] = drawableSafety!!
        renderer.setDrawableMap(map)
        findViewById<LineChart>(R.id.line_chart).renderer = renderer
        // This local three-colour list shadows the colorList field and is only handed to the
        // marker view; the field holds per-point colours.
        val colorList = arrayListOf(
            ContextCompat.getColor(
                this,
                R.color.color_menses
            ),
            ContextCompat.getColor(this, R.color.color_menses_ovulation_day)
            ,
            ContextCompat.getColor(
                this,
                R.color.color_menses_safe
            )
        )
        // dataList is passed by reference while still empty, so the marker sees whatever
        // setChartData later adds.
        val markView = ChartMarkView(this, dataList, colorList)
        findViewById<LineChart>(R.id.line_chart).marker = markView
        markView.chartView = findViewById<LineChart>(R.id.line_chart)
        findViewById<LineChart>(R.id.line_chart).xAxis.apply {
            setDrawGridLines(false)
            setDrawAxisLine(false)
            axisMinimum = 0f
            granularity = 1f
            yOffset = 15f
            position = XAxis.XAxisPosition.BOTTOM
            // Labels each x position with its day, for example value 3.0 gives dataList[3]; the
            // entry matching today's date reads 今天 and others are shortened by yyyy_MM_dd_2_MM_dd.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val index = value.toInt()
                    // Both checks are needed: a value of -0.5 truncates to index 0, so the value
                    // >= 0 test keeps it blank, while positions past the list also get an empty
                    // label.
                    val result = if (index < dataList.size && value >= 0) {
                        if (dataList[index].date == getDate_y_M_d(Calendar.getInstance().timeInMillis)) {
                            "今天"
                        } else
                            yyyy_MM_dd_2_MM_dd(dataList[index].date)
                    } else {
                        ""
                    }
                    return result
                }
            }
        }
        findViewById<LineChart>(R.id.line_chart).axisLeft.apply {
            val axisRight = findViewById<LineChart>(R.id.line_chart).axisRight
            axisRight.isEnabled = false
            setDrawAxisLine(false)
            setDrawGridLines(true)
            gridColor = ContextCompat.getColor(this@TemperatureDetailActivity, R.color.color_divider)
            // A zero space length leaves no gaps, so the dashed grid lines draw as continuous
            // lines.
            enableGridDashedLine(10f, 0f, 0f)
            textSize = 12f
            xOffset = 10f
            // Axis labels are truncated to whole degrees, for example 36.8 shows as 36, and
            // negative values get no label.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    if (value < 0) return ""
                    return value.toInt().toString()
                }
            }
        }
    }

    override fun startObserve(mViewModel: TemperatureDetailModel) {
        // Each detail result refreshes the wave view only when today_temperature is present, while
        // the ovulation text, link and chart are updated every time.
        mViewModel.bean.observe(this, Observer {
            it.today_temperature?.let { todayTemperature ->
                findViewById<WaveView>(R.id.wave_view).setValue(todayTemperature.temperature)
                findViewById<WaveView>(R.id.wave_view).setDes(todayTemperature.desc)
            }

            findViewById<TextView>(R.id.ovulation_value_tv).apply {
                text = yyyy_MM_dd_2_MM_dd2(it.pailuan_date)
            }
            link = it.link_more
            setChartData(it.last_60_dates)
        })
        // Fires after a reading is saved: the detail is fetched again, and a PlanRefreshEvent is
        // posted only when the edited date is today.
        mViewModel.mensesInfoAddBean.observe(this, Observer {
            mViewModel.getMensesLoveDetail(true)
            if (date == getDate_y_M_d(System.currentTimeMillis())) {
                EventBus.getDefault().post(PlanRefreshEvent("temperature"))
            }
        })
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.history_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                MensesHistoryActivity.start(
                    this@TemperatureDetailActivity,
                    "体温记录",
                    type = Type.temperature
                )
            }
        })

        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Retry goes through initData, so the date extra is read again before reloading.
                initData()
            }
        })

        findViewById<ImageView>(R.id.temperature_analyze_iv).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                link?.let {
                    // greenChannel makes ARouter skip its interceptors for this navigation to the
                    // web page.
                    ARouter.getInstance()
                            .build("/common/activity/web")
                            .withString("url", it)
                            .greenChannel()
                            .navigation()
                }

            }
        })
        findViewById<LinearLayout>(R.id.edit_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The first wheel holds whole degrees 34 to 42 and the second holds tenths .0℃ to
                // .9℃; the default positions 2 and 5 preselect 36 and .5℃, that is 36.5.
                val wheelData1 = arrayListOf<String>()
                val wheelData2 = arrayListOf<String>()
                (34..42).forEach { wheelData1.add("%d".format(it)) }
                for (i in 0..9)
                    wheelData2.add(".%d℃".format(i))
                val fragment = BottomWheelFragment.newInstance(
                    "体温记录",
                    wheelData1,
                    2,
                    wheelData2,
                    5
                )
                fragment.setOnWheelSelectListener(object : OnWheelSelectListener() {
                    override fun sureClick(
                        item1: String,
                        position1: Int,
                        item2: String?,
                        position2: Int?,
                        item3: String?,
                        position3: Int?
                    ) {
                        // The two wheel items are joined, so "36" and ".5℃" give "36.5℃", and the
                        // unit is stripped before sending, leaving "36.5".
                        val value = item1 + item2!!

                        mViewModel.addMensesInfo(
                            date.toString(), ApiInterface.MensesInfoType.temperature.name, value.replace(
                                "℃",
                                ""
                            )
                        )
                    }
                })
                fragment.show(supportFragmentManager, null)
            }
        })
    }

    override fun initData() {
        // An empty or missing extra falls back to today, so date is never null once the detail
        // request starts.
        date = intent.getStringExtra("date")
        if (date.isNullOrEmpty()) {
            date = getDate_y_M_d(System.currentTimeMillis())
        }
        mViewModel.getMensesLoveDetail()
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // Reload only when the status view currently shows the no-network state, so a reconnect
        // does not refetch a screen that already loaded.
        if (isConnect && mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
            initData()
        }
    }

    private fun setChartData(data: List<Last60Date>?) {
        // Empty or null data returns before anything is cleared, so the previous chart stays on
        // screen.
        if (data.isNullOrEmpty()) return
        valueList.clear()
        colorList.clear()
        dataList.clear()
        dataList.addAll(data)
        var yMin = 0f
        var yMax = 0f
        data.forEachIndexed { index, e ->

            var value = e.temperature.toFloat()
            // A stored 0 means no reading, so it is plotted at 36.5 to keep the curve continuous.
            if (value == 0f) value = 36.5f
            val temp = Entry(
                index.toFloat(),
                value
            )
            // The point's type travels with the entry, so code reading Entry.data can tell the
            // phase.
            temp.data = e.type
            valueList.add(
                temp
            )
            // Types 1 and 2 use the menses colour, 3 the ovulation-day colour, and 5 and every
            // other type the safe colour.
            when (e.type) {
                1, 2 -> colorList.add(ContextCompat.getColor(this@TemperatureDetailActivity, R.color.color_menses))
                3 -> colorList.add(
                    ContextCompat.getColor(
                        this@TemperatureDetailActivity,
                        R.color.color_menses_ovulation_day
                    )
                )
                5 -> colorList.add(
                    ContextCompat.getColor(
                        this@TemperatureDetailActivity,
                        R.color.color_menses_safe
                    )
                )
                else -> colorList.add(
                    ContextCompat.getColor(
                        this@TemperatureDetailActivity,
                        R.color.color_menses_safe
                    )
                )
            }


            // yMin is seeded from the first point, because starting at 0 would never move; yMax
            // can start at 0 since readings are positive.
            if (index == 0) yMin = value
            yMin = Math.min(yMin, value)
            yMax = Math.max(yMax, value)

        }
        // The axis is padded below and above the data range, for example readings of 36.2 to 37.1
        // give an axis from 34.7 to 38.1.
        findViewById<LineChart>(R.id.line_chart).axisLeft.axisMinimum = yMin - 1.5f
        findViewById<LineChart>(R.id.line_chart).axisLeft.axisMaximum = yMax + 1.0f
        // One label per day with the axis ending at the last index, for example 60 days span x
        // from 0 to 59.
        findViewById<LineChart>(R.id.line_chart).xAxis.setLabelCount(data.size)
        findViewById<LineChart>(R.id.line_chart).xAxis.axisMaximum = (data.size - 1).toFloat()

        val set1 = LineDataSet(valueList, "data")
        set1.setDrawIcons(false)
        set1.setDrawValues(false)
        set1.setCircleColors(colorList)
        set1.colors = colorList
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawHorizontalHighlightIndicator(false)

        set1.circleRadius = 5f
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.circleHoleRadius = 3f
        set1.lineWidth = 1f

        set1.valueTextSize = 10f
        set1.setDrawFilled(true)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the data sets

        // create a data object with the datasets
        val lineData = LineData(dataSets)

        findViewById<LineChart>(R.id.line_chart).data = lineData
        // With more than seven points only six x units, that is seven days, are visible at once,
        // and the rest is reached by dragging, since scaling is disabled.
        if (data.size > 6) {
            findViewById<LineChart>(R.id.line_chart).setVisibleXRange(0f, 6f)
        }

        // highlight and scroll to the most recent day
        val index = data.size - 1f
        // The most recent day, the last index, is highlighted with the marker and scrolled into
        // view, for example x = 59 for 60 days.
        findViewById<LineChart>(R.id.line_chart).highlightValue(index, 0)
        findViewById<LineChart>(R.id.line_chart).moveViewToX(index)
    }

    companion object {
        /**
         * Passes the date as the extra that initData reads; an empty date makes the screen fall
         * back to today.
         */
        fun start(context: Context, date: String) {
            val intent = Intent(context, TemperatureDetailActivity::class.java)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }
    }

}
