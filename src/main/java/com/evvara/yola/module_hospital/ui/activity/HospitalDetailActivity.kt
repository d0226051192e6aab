/*
 * Shows one hospital's details and lets the user move on to its reports, contact or booking. The
 * hospitalId is injected from the launch intent before the base onCreate, and every detail request
 * goes through mViewModel.getHospitalDetail with that id: from initData, from the retry button,
 * from pull-to-refresh, and after a reconnect. The detailBean observer fills the labels, the
 * summary and the doctor list. A scroll listener fades the title bar in over the first 100dp of
 * scrolling.
 */
package com.evvara.yola.module_hospital.ui.activity

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.StatusBarUtil
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.util.openSobot
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.databinding.ActivityHospitalDetailBinding
import com.evvara.yola.module_hospital.model.HospitalDetailModel
import com.evvara.yola.module_hospital.ui.adapter.DoctorAdapter
import com.evvara.yola.module_hospital.util.setLabel
import kotlinx.android.synthetic.main.activity_hospital_detail.*
import kotlin.math.max
import kotlin.math.min

@Route(path = "/hospital/activity/detail")
class HospitalDetailActivity
    : BaseVMActivity<HospitalDetailModel, ActivityHospitalDetailBinding>() {
    override fun getLayoutId() = R.layout.activity_hospital_detail

    override fun initVM() = HospitalDetailModel()

    // Filled in by HospitalDetailActivity$$ARouter$$Autowired from the "hospitalId" extra
    lateinit var hospitalId: String

    // Created once and shared. initView attaches it to the list, and each detailBean emission
    // replaces its items.
    private val adapter by lazy { DoctorAdapter() }

    private val argbEvaluator by lazy { ArgbEvaluator() }

    // The 100dp fade distance, converted to pixels so it can be compared with scrollY.
    private val height by lazy {
        dp2px(this, 100f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigns hospitalId before the base onCreate runs. Reading the lateinit field before it
        // is assigned throws.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun startObserve(model: HospitalDetailModel) {
        model.detailBean.observe(this, Observer {
            setLabel(tag_tv1, tag_tv2, tag_tv3, it.hospital_label)
            summary_tv.setContent(it.hospital_desc)
            adapter.setList(it.doctors)
        })
    }

    override fun initView() {
        // Turned off so the list moves with scroll_view instead of taking part in nested scrolling
        // itself.
        recycler_view.isNestedScrollingEnabled = false

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    override fun setListener() {
        super.setListener()
        // The fraction is scrollY divided by the fade distance and clamped to 0..1. For example,
        // if the distance is 300px, scrollY 150 gives 0.5, and scrollY 900 gives 1.
        scroll_view.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val fraction = max(0f, min(1f, scrollY * 1f / height))

            // Once scrolled past the fade distance, the bar is solid white, the back icon takes
            // the common text colour and the status bar switches to light mode.
            if (fraction >= 1) {
                title_tv.alpha = fraction
                title_layout.setBackgroundColor(Color.WHITE)
                back_btn.setColorFilter(resources.getColor(R.color.text_color_common_3))
                StatusBarUtil.setLightMode(this)
            } else {
                StatusBarUtil.setDarkMode(this)
                // Blends the bar background from fully transparent (0) towards white as the
                // fraction rises.
                val color = argbEvaluator.evaluate(fraction, 0, Color.WHITE) as Int
                title_layout.setBackgroundColor(color)

                // Tints the back icon from white towards dark grey, so it stays visible against
                // the lightening bar.
                val colorIcon = argbEvaluator.evaluate(fraction, Color.WHITE, 0xff555555.toInt()) as Int
                back_btn.setColorFilter(colorIcon)

                title_tv.alpha = fraction
            }


        }



        status_view.setOnRetryOnClickListener {
            // Repeats the same request as initData, with false.
            mViewModel.getHospitalDetail(hospitalId, false)
        }

        refresh_layout.setOnRefreshListener {
            // Pull-to-refresh is the only caller that passes true.
            mViewModel.getHospitalDetail(hospitalId, true)
        }

        report_layout.setOnClickListener {
            ARouter.getInstance().build("/hospital/report/list").navigation()
        }

        contact_layout.setOnClickListener {
            openSobot()
        }

        reserve_layout.setOnClickListener {
            // Passes the current id under the "hospitalId" extra, which is the key the reserve
            // screen's injector reads.
            ARouter.getInstance().build("/hospital/activity/reserve")
                    .withString("hospitalId", hospitalId)
                    .navigation()

        }
    }

    override fun initData() {
        mViewModel.getHospitalDetail(hospitalId, false)
    }

    override fun lightMode() = false

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        // A lost connection does nothing here. On reconnect, the detail is reloaded only if the
        // global status view is showing the no-network state.
        if (!isConnect) {
            return
        }

        if (mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
            mViewModel.getHospitalDetail(hospitalId, false)
        }
    }
}
