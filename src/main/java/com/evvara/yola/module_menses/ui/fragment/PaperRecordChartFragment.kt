/*
 * Shows a history of test-strip records as a horizontally scrolling line chart. It loads older
 * pages when the user drags to the chart's left edge and reloads from the start on
 * pull-to-refresh. Each uiState page goes through the observer to setChartData. setChartData
 * prepends the page to beanList and rebuilds entryList and circleColors, so an entry's x value is
 * always its bean's index in beanList. The x-axis formatter and the selection listener read
 * beanList directly, and the marker view is handed it too. share renders the main layout to a
 * bitmap and offers it in a share dialog.
 */
package com.evvara.yola.module_menses.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.listener.SimpleChartGestureListener
import com.github.mikephil.charting.renderer.CustomXAxisRenderer
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.binding.setStatus
import com.alvorio.lib_base.constant.WEB_CHART_LINE_URL
import com.alvorio.lib_base.util.getBitmapByView
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.share.PlatformBean
import com.evvara.yola.lib_common.share.ShareBean
import com.evvara.yola.lib_common.share.ShareFragment
import com.evvara.yola.lib_common.share.ShareType
import com.evvara.yola.lib_common.util.openWxMiniProgram
import com.evvara.yola.lib_common.util.sendWxMessage
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.bean.PaperHistoryBean
import com.evvara.yola.module_menses.databinding.FragmentPaperRecordChartBinding
import com.evvara.yola.module_menses.model.PaperRecordChartModel
import com.evvara.yola.module_menses.ui.activity.PaperRecordActivity
import com.evvara.yola.module_menses.ui.view.ChartMarkView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

class PaperRecordChartFragment : BaseVMFragment<PaperRecordChartModel, FragmentPaperRecordChartBinding>() {
    /**
     * Set when a left-edge drag starts a page request and cleared by the next uiState emission, so
     * one drag sends at most one request until an answer arrives.
     */
    private var isLoadingMore = false
    /**
     * Copied from every uiState; while true, left-edge drags send no further requests.
     */
    private var isLoadMoreEnd = false

    /**
     * Records in chart order, where a bean's index is both its entry's x value and its index in
     * circleColors.
     */
    private val beanList = mutableListOf<PaperHistoryBean>()
    /**
     * The data set is created over this list object and over circleColors, so setChartData
     * rebuilds both in place rather than replacing them.
     */
    private val entryList = mutableListOf<Entry>()
    private val circleColors = mutableListOf<Int>()

    /**
     * Lazy so the colour is resolved only on first use, when a context is available; types 1, 2
     * and 3 map to colorOv1, colorOv2 and colorOv3.
     */
    private val colorOv1 by lazy { ContextCompat.getColor(requireContext(), R.color.color_chart_ov1) }
    private val colorOv2 by lazy { ContextCompat.getColor(requireContext(), R.color.color_chart_ov2) }
    private val colorOv3 by lazy { ContextCompat.getColor(requireContext(), R.color.color_chart_ov3) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_paper_record_chart
    }

    override fun initVM(): PaperRecordChartModel {
        return PaperRecordChartModel()
    }

    override fun startObserve(model: PaperRecordChartModel) {
        // The layout does not bind refreshLayout, so its result ends the pull-to-refresh here.
        model.refreshLayout.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let { setStatus(it, model.refreshLayout.get()) }
            }
        })
        // The flag is cleared on any emission, so loading at the left edge is possible again
        // whatever the outcome of the last request.
        model.uiState.observe(this) { state ->
            isLoadingMore = false
            isLoadMoreEnd = state.isLoadMoreEnd
            state.isSuccess?.let {
                // On refresh the lists are emptied before setChartData so the page replaces the
                // data instead of being prepended; an empty refresh must clear the chart here,
                // because setChartData returns early on empty input.
                if (state.isRefresh) {
                    beanList.clear()
                    entryList.clear()
                    circleColors.clear()
                    if (it.isEmpty()) {
                        requireView().findViewById<LineChart>(R.id.line_chart).clear()
                    }
                } else {
                    // A non-empty page that is not a refresh asks the host to show its share
                    // entry, but only when the host is a PaperRecordActivity.
                    if (it.isNotEmpty()) {
                        (activity as? PaperRecordActivity)?.showShare()
                    }
                }
                // A mutable copy is passed because setChartData reverses the list in place.
                setChartData(it.toMutableList(), state.isRefresh)
            }
            // The consult image is visible only when extra is exactly true; any other non-null
            // value hides it.
            state.extra?.let { extra ->
                requireView().findViewById<ImageView>(R.id.consult_teacher_iv).visibility = if (extra == true) View.VISIBLE else View.GONE
            }
        }
        // Up to four image slots are filled from the first four items. The container is hidden
        // only for a null list, and slots beyond the list's size are left as they were.
        model.adListBean.observe(this) { list ->
            if (list != null) {
                if (list.isNotEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.ad_container).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ad_image1).loadImage(list[0].ad_img)
                }
                if (list.size > 1) {
                    requireView().findViewById<ImageView>(R.id.ad_image2).loadImage(list[1].ad_img)
                }
                if (list.size > 2) {
                    requireView().findViewById<ImageView>(R.id.ad_image3).loadImage(list[2].ad_img)
                }
                if (list.size > 3) {
                    requireView().findViewById<ImageView>(R.id.ad_image4).loadImage(list[3].ad_img)
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.ad_container).visibility = View.GONE
            }
        }
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.consult_teacher_iv).loadImage(R.drawable.ic_teacher_consult)
        requireView().findViewById<LineChart>(R.id.line_chart).description.isEnabled = false
        requireView().findViewById<LineChart>(R.id.line_chart).setDrawGridBackground(false)
        requireView().findViewById<LineChart>(R.id.line_chart).setBackgroundColor(Color.WHITE)
        requireView().findViewById<LineChart>(R.id.line_chart).setScaleEnabled(false)
        requireView().findViewById<LineChart>(R.id.line_chart).isDragXEnabled = true
        requireView().findViewById<LineChart>(R.id.line_chart).legend.isEnabled = false
        requireView().findViewById<LineChart>(R.id.line_chart).setHardwareAccelerationEnabled(false)
        requireView().findViewById<LineChart>(R.id.line_chart).setNoDataText("暂无数据")
        // The left-axis transformer maps values to pixels for the custom x-axis renderer installed
        // next.
        val trans = requireView().findViewById<LineChart>(R.id.line_chart).getTransformer(YAxis.AxisDependency.LEFT)
        requireView().findViewById<LineChart>(R.id.line_chart).setXAxisRenderer(
            CustomXAxisRenderer(requireView().findViewById<LineChart>(R.id.line_chart).viewPortHandler, requireView().findViewById<LineChart>(R.id.line_chart).xAxis, trans)
        )
        requireView().findViewById<LineChart>(R.id.line_chart).setExtraBottomOffset(20f)
        requireView().findViewById<LineChart>(R.id.line_chart).setExtraRightOffset(30f)
        requireView().findViewById<LineChart>(R.id.line_chart).setExtraLeftOffset(10f)
        // The marker gets beanList and the three type colours in type order, so it can style the
        // highlighted point.
        val colors = ChartMarkView(requireContext(), beanList, arrayListOf(colorOv1, colorOv2, colorOv3))
        requireView().findViewById<LineChart>(R.id.line_chart).marker = colors
        colors.chartView = requireView().findViewById<LineChart>(R.id.line_chart)
        requireView().findViewById<LineChart>(R.id.line_chart).xAxis.apply {
            setDrawGridLines(false)
            setDrawAxisLine(false)
            axisMinimum = 0f
            // A granularity of 1 gives at most one label per integer x, which the formatter turns
            // back into a beanList index.
            granularity = 1f
            yOffset = 15f
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val size = beanList.size
                    // An x value with no bean, such as -1 or beanList.size, gets an empty label.
                    if (value.toInt() in 0 until size) return yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm(beanList[value.toInt()].ovulate_log_time)
                    return ""
                }
            }
        }
        requireView().findViewById<LineChart>(R.id.line_chart).apply {
            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawGridLines(true)
                gridColor = ActivityCompat.getColor(requireContext(), R.color.color_divider)
                // A zero-length gap makes the dashed grid line draw as a solid line.
                enableGridDashedLine(10f, 0f, 0f)
                setTextSize(12f)
                // Fixed range from 0 to 80 with grid lines at 0, 20, 40, 60 and 80, whatever the
                // data holds.
                axisMinimum = 0f
                axisMaximum = 80f
                granularity = 20f
            }
            axisRight.isEnabled = false
        }
    }

    override fun setListener() {
        // Retry re-runs initData, which requests the first page and the ads again.
        requireView().findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            initData()
        }
        // Requests a reload from the start; the spinner is ended by the refreshLayout callback set
        // up in startObserve.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            mViewModel.getPaperHistory(true)
        }
        requireView().findViewById<ConstraintLayout>(R.id.interpretation_layout).setOnClickListener {
            ARouter.getInstance()
                .build("/common/activity/web")
                .withString("url", WEB_CHART_LINE_URL)
                .greenChannel()
                .navigation()
        }
        requireView().findViewById<ImageView>(R.id.consult_teacher_iv).setOnClickListener {
            requireContext().sendWxMessage()
        }
        // Each image slot is bound to a fixed index in adListBean.
        requireView().findViewById<ImageView>(R.id.ad_image1).setOnClickListener(AdClickListener(0))
        requireView().findViewById<ImageView>(R.id.ad_image2).setOnClickListener(AdClickListener(1))
        requireView().findViewById<ImageView>(R.id.ad_image3).setOnClickListener(AdClickListener(2))
        requireView().findViewById<ImageView>(R.id.ad_image4).setOnClickListener(AdClickListener(3))
        requireView().findViewById<LineChart>(R.id.line_chart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    // Entry x equals the bean's index, so the bean for the selected point is read
                    // straight from beanList.
                    val bean: PaperHistoryBean = beanList[it.x.toInt()]
                    requireView().findViewById<TextView>(R.id.value_tv).text = bean.ovulate_log_value
                    requireView().findViewById<TextView>(R.id.des_tv).text = bean.ovulate_log_desc
                    requireView().findViewById<TextView>(R.id.suggest_tv).text = bean.ovulate_log_suggest
                    var color = colorOv1
                    var des = "阴性"
                    // Type 1 and unknown types keep the default colour and label; types 2 and 3
                    // switch both.
                    when (bean.ovulate_log_type) {
                        1 -> {
                            color = colorOv1
                        }
                        2 -> {
                            color = colorOv2
                            des = "阳性"
                        }
                        3 -> {
                            color = colorOv3
                            des = "强阳"
                        }
                    }
                    requireView().findViewById<TextView>(R.id.des_tag_tv).text = des
                    requireView().findViewById<TextView>(R.id.des_tag_tv).setTextColor(color)
                    requireView().findViewById<TextView>(R.id.value_tv).setTextColor(color)
                    requireView().findViewById<TextView>(R.id.rate_tag_tv).setTextColor(color)
                    requireView().findViewById<ImageView>(R.id.record_iv).loadImage(bean.ovulate_log_img)
                }
            }

            override fun onNothingSelected() {

            }
        })
        requireView().findViewById<LineChart>(R.id.line_chart).setOnChartGestureListener(object : SimpleChartGestureListener() {
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                // Load older records once the chart is dragged to its left edge
                if (requireView().findViewById<LineChart>(R.id.line_chart).lowestVisibleX == requireView().findViewById<LineChart>(R.id.line_chart).xChartMin) {
                    if (isLoadingMore || isLoadMoreEnd) {
                        return
                    }

                    (requireView().findViewById<LineChart>(R.id.line_chart).onTouchListener as BarLineChartTouchListener).stopDeceleration()
                    isLoadingMore = true
                    // Called without the true flag that a refresh passes, so the answer is handled
                    // as an older page and prepended.
                    mViewModel.getPaperHistory()
                }
            }
        })
    }

    /**
     * The first page goes through the same call as load-more; the ads are requested alongside it.
     */
    override fun initData() {
        mViewModel.getPaperHistory()
        mViewModel.getAd()
    }

    /**
     * The page is reversed in place and inserted at the front of beanList, so every existing bean
     * shifts right by list.size. The entries and colours are then regenerated for the whole list.
     * For example, with 10 beans shown and a page of 5, the old bean at index 0 moves to 5 and the
     * entries run from x 0 to 14.
     */
    private fun setChartData(list: MutableList<PaperHistoryBean>?, isRefresh: Boolean = false) {
        // An empty or null page changes nothing; on refresh the lists have already been emptied by
        // the observer.
        if (list.isNullOrEmpty()) {
            return
        }
        list.reverse()
        beanList.addAll(0, list)
        entryList.clear()
        circleColors.clear()
        beanList.forEachIndexed { index, bean ->
            when (bean.ovulate_log_type) {
                1 -> {
                    circleColors.add(colorOv1)
                }
                2 -> {
                    circleColors.add(colorOv2)
                }
                3 -> {
                    circleColors.add(colorOv3)
                }
                else -> {
                    circleColors.add(colorOv1)
                }
            }
            val entry = Entry(index.toFloat(), bean.ovulate_log_value.toFloat())
            entryList.add(entry)
        }
        // One label per entry and an axis ending at size minus one; with 15 entries the axis runs
        // from 0 to 14.
        requireView().findViewById<LineChart>(R.id.line_chart).xAxis.apply {
            setLabelCount(entryList.size)
        }
        requireView().findViewById<LineChart>(R.id.line_chart).xAxis.apply {
            axisMaximum = (entryList.size - 1).toFloat()
        }
        // The visible window is capped at 6 x units, so longer histories scroll. With 2 to 6
        // entries the window spans the entry count, and a single entry leaves the range as it was.
        if (entryList.size > 6) {
            requireView().findViewById<LineChart>(R.id.line_chart).setVisibleXRange(0f, 6f)
        } else if (entryList.size != 1){
            requireView().findViewById<LineChart>(R.id.line_chart).setVisibleXRange(0f, entryList.size.toFloat())
        }
        // The first non-empty page creates the data set and highlights the newest point. The
        // highlight also calls the selection listener, which fills the detail views. The chart
        // then animates and scrolls to the end.
        if (requireView().findViewById<LineChart>(R.id.line_chart).data == null) {
            val set1 = LineDataSet(entryList, "data").apply {
                setDrawIcons(false)
                setDrawValues(false)
                color = ContextCompat.getColor(requireContext(), R.color.color_green)
                setDrawHorizontalHighlightIndicator(false)
                setDrawVerticalHighlightIndicator(false)
                setCircleColors(circleColors)
                circleRadius = 5f
                circleHoleRadius = 3f
                lineWidth = 1.5f
                valueTextSize = 10f
                setDrawFilled(false)
            }
            val dataSets = arrayListOf<ILineDataSet>()
            dataSets.add(set1)
            requireView().findViewById<LineChart>(R.id.line_chart).data = LineData(dataSets)
            requireView().findViewById<LineChart>(R.id.line_chart).highlightValue((entryList.size - 1).toFloat(), 0)
            requireView().findViewById<LineChart>(R.id.line_chart).animateX(500, Easing.EaseOutQuart)
            requireView().findViewById<LineChart>(R.id.line_chart).moveViewToX((entryList.size - 1).toFloat())
        } else {
            // Later pages reuse the data set, which still refers to the rebuilt lists, so only a
            // recalculation is needed.
            requireView().findViewById<LineChart>(R.id.line_chart).notifyDataSetChanged()
            if (isRefresh) {
                requireView().findViewById<LineChart>(R.id.line_chart).highlightValue((entryList.size - 1).toFloat(), 0)
                requireView().findViewById<LineChart>(R.id.line_chart).moveViewToX((entryList.size - 1).toFloat())
            } else {
                // After a load-more, scrolling to x = list.size keeps the previously leftmost
                // record in view, since it moved from x 0 to list.size; with a page of 5 the view
                // starts at x 5.
                requireView().findViewById<LineChart>(R.id.line_chart).moveViewToX(list.size.toFloat())
            }
        }

    }

    /**
     * Nothing is shown if the layout cannot be captured as a bitmap. The dialog gets one extra
     * platform, whose block writes the bitmap to the cache directory as a full-quality JPEG on a
     * worker thread. It then opens the post release route with that file path on the UI thread.
     */
    fun share() {
        val bitmap = requireView().findViewById<ConstraintLayout>(R.id.layout).getBitmapByView()
        bitmap?.let {
            val platform = mutableListOf<PlatformBean>()
            platform.add(PlatformBean("社区", R.drawable.ic_share_social))
            val bean = ShareBean(shareType = ShareType.image, imageBitmap = it, extraPlatforms = platform)
            ShareFragment.newInstance(bean).apply {
                setExtraPlatformBlock {
                    thread() {
                        // A fixed file name, so each share overwrites the previous image.
                        val path = this@PaperRecordChartFragment.requireContext().cacheDir.absolutePath + "/record.jpeg"
                        val file = File(path)
                        val fos = FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                        fos.close()
                        // If the fragment has no activity by the time the write finishes, the
                        // navigation is skipped.
                        this@PaperRecordChartFragment.activity?.runOnUiThread {
                            ARouter.getInstance().build("/social/activity/post/release")
                                .withStringArrayList("paths", arrayListOf(path))
                                .navigation()
                        }
                    }
                }
            }.show(childFragmentManager, null)
        }
    }

    /**
     * Reads the ad list at click time rather than when the listener was set; with a null list the
     * click does nothing.
     */
    inner class AdClickListener(val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            mViewModel.adListBean.value?.let {
                val bean = it[position]
                requireContext().openWxMiniProgram(bean.ad_link)
            }
        }
    }

    /**
     * Lets the host force a reload from the start, the same request pull-to-refresh sends.
     */
    fun refreshData() {
        mViewModel.getPaperHistory(true)
    }
}
