/*
 * Shows one day's plan timeline and cycle status for the date at `position` in the `dates`
 * argument, and lets the user change menstrual records from a switch. `initData` fetches tips when
 * the local `PlanTipBean` table is empty and otherwise goes straight to the day detail. The tip
 * observer stores the tips and then asks for the detail. The detail observer fills the timeline
 * and completion counter, rebuilds the shared `MensesCalculateUtil.menses_calendar_list`, and sets
 * title, switch and tip text from the computed `MensesInfo`. Switch clicks add, update or delete
 * records through the view model, and each reported success reloads the detail.
 */
package com.evvara.yola.module_plan.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.haibin.calendarview.MensesCalculateUtil
import com.haibin.calendarview.MensesInfo
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.event.HomeRefreshEvent
import com.alvorio.lib_base.event.LoginSuccessEvent
import com.alvorio.lib_base.event.PlanRefreshEvent
import com.alvorio.lib_base.event.UserPlanEvent
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.util.yyyy_MM_dd_2_d
import com.alvorio.lib_base.util.yyyy_MM_dd_2_date
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_Date
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_H_mm
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.bean.PlanDateDetailBean
import com.evvara.yola.module_plan.bean.PlanTip
import com.evvara.yola.module_plan.bean.PlanTipBean
import com.evvara.yola.module_plan.databinding.FragmentHomePagePlanSegBinding
import com.evvara.yola.module_plan.model.HomePagePlanModel
import com.evvara.yola.module_plan.ui.view.TimeItem
import com.evvara.yola.module_plan.util.planNavigation

import kotlinx.android.synthetic.main.fragment_home_page_plan_seg.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.litepal.LitePal

class HomePagePlanSegFragment :
    BaseVMFragment<HomePagePlanModel, FragmentHomePagePlanSegBinding>() {
    companion object {
        /**
         * The whole date list is stored with an index, and `initView` reads `dates[position]`, so
         * `position` must be a valid index into `dates`.
         */
        fun newInstance(dates: ArrayList<String>, position: Int) = HomePagePlanSegFragment().apply {
            arguments = Bundle().apply {
                this.putStringArrayList("dates", dates)
                this.putInt("position", position)
            }
        }
    }

    private var position: Int = 0
    private var dates: ArrayList<String>? = null
    /**
     * Date of this page, taken in `initView`, and sent with every detail request and menses add or
     * update.
     */
    private var date: String = ""
    /**
     * Result of `MensesCalculateUtil.calculate` for `date`, or null when the detail has no menses
     * logs; the switch handler branches on it.
     */
    private var mensesInfo: MensesInfo? = null
    /**
     * Tag that the tip lookup searches for; it is set only when `mensesInfo` is non-null, so
     * otherwise it keeps the previous value.
     */
    private var keyWord: String? = null
    override fun getLayoutId(): Int = R.layout.fragment_home_page_plan_seg

    override fun initView() {
        Glide.with(this).load(R.drawable.plan).into(animation_view)
        arguments?.apply {
            position = this.getInt("position", 0)
            dates = this.getStringArrayList("dates")
            date = dates?.get(position).orEmpty()
        }
    }

    override fun initVM(): HomePagePlanModel = HomePagePlanModel()

    override fun startObserve(model: HomePagePlanModel) {
        model.tipBean.observe(this, object : Observer<PlanTip?> {
            override fun onChanged(t: PlanTip?) {

                // Rows are saved or updated by `tip_id`, so fetching again replaces rows instead
                // of duplicating them; the detail is requested only afterwards, so the tips are
                // stored before the tag lookup in the detail observer.
                t?.plan_tips?.forEach { it.saveOrUpdate("tip_id = ?",it.tip_id) }
                mViewModel.getPlanDateDetail(date)
            }

        })
        model.planBean.observe(this, object : Observer<PlanDateDetailBean?> {
            override fun onChanged(t: PlanDateDetailBean?) {
                t ?: return
                // Posted sticky so subscribers that register later still receive the latest
                // `user_plan`.
                EventBus.getDefault().postSticky(UserPlanEvent(t.user_plan))
                if (t.plan_items.isNullOrEmpty()) {
                    plan_view.visibility = View.GONE
                    animation_value_tv.text = "--"
                } else {
                    plan_view.visibility = View.VISIBLE
                    val itemList = arrayListOf<TimeItem>()
                    var completeNum = 0
                    t.plan_items?.forEach {
                        // Each item becomes an `H:mm` label, its epoch millis, its icon and its
                        // status string.
                        var time = TimeItem(
                            yyyy_MM_dd_HH_mm_ss_2_H_mm(it.item_time),
                            yyyy_MM_dd_HH_mm_ss_2_Date(it.item_time).time,
                            it.item_icon, it.item_status
                        )
                        // Only status "1" counts as done; with 2 done out of 5 items the counter
                        // reads "2/5".
                        if (time.itemStatus == "1") {
                            completeNum++
                        }
                        itemList.add(time)
                    }
                    animation_value_tv.text = "${completeNum}/${itemList.size}"

                    plan_view.setItems(itemList)
                }

                // The shared list is cleared before the rebuild, so it always mirrors the latest
                // detail's logs; the switch handler reads it later.
                MensesCalculateUtil.menses_calendar_list.clear()
                if (!t.menses_logs.isNullOrEmpty()) {
                    t.menses_logs?.forEach {
                        val begin = com.haibin.calendarview.Calendar(
                            yyyy_MM_dd_2_date(it.menses_begin_date).time
                        )
                        val end = com.haibin.calendarview.Calendar(
                            yyyy_MM_dd_2_date(it.menses_end_date).time
                        )
                        // Both ends carry the log id, so the switch handler can find a period by
                        // `first().id`.
                        begin.id = it.menses_log_id
                        end.id = it.menses_log_id
                        MensesCalculateUtil.menses_calendar_list.add(arrayOf(begin, end))
                    }

                    val todayCalendar =
                        com.haibin.calendarview.Calendar(yyyy_MM_dd_2_date(date).time).apply {
                            mensesInfo = MensesCalculateUtil.calculate(this)
                        }
                    // `index` is the day number within the current phase, or the day of the month
                    // in the safe period, and it picks which stored tip is shown; when
                    // `mensesInfo` is null it is 0 and the title is left unchanged.
                    val index: Int = when {
                        mensesInfo == null -> 0
                        mensesInfo?.isMenses == true -> {
                            keyWord = "月经期"
                            title_tv.text = String.format("月经期第%d天", mensesInfo?.mensesDay)
                            mensesInfo?.mensesDay!!
                        }
                        mensesInfo?.isMenstrualForecast == true -> {
                            keyWord = "月经期"
                            title_tv.text = String.format("月经期第%d天", mensesInfo?.mensesForecastDay)
                            mensesInfo?.mensesForecastDay!!
                        }
                        mensesInfo?.isOvulation == true -> {
                            keyWord = "排卵期"
                            title_tv.text = String.format("排卵期第%d天", mensesInfo?.ovulationDay)
                            mensesInfo?.ovulationDay!!
                        }
                        else -> {
                            keyWord = "安全期"
                            title_tv.text = "安全期"
                            yyyy_MM_dd_2_d(date).toInt()
                        }
                    }
                    // Reset first, so the switch stays unchecked when `mensesInfo` is null or no
                    // branch below checks it.
                    period_switch.isChecked = false
                    mensesInfo?.apply {
                        // Start and end days are tested before `isMenses`, so those boundary days
                        // get their own label and a checked switch.
                        when {
                            isMensesStart -> {
                                menses_switch_tag_tv.text = "大姨妈来了"
                                period_switch.isChecked = true
                            }
                            isMensesEnd -> {
                                menses_switch_tag_tv.text = "大姨妈走了"
                                period_switch.isChecked = true
                            }
                            isMenses -> {
                                menses_switch_tag_tv.text = "大姨妈走了"
                                period_switch.isChecked = false
                            }
                            else -> {
                                // 按当前日期与各次经期开始日的间隔决定开关提示文字
                                val next = MensesCalculateUtil.menses_calendar_list
                                // Each pair overwrites the label, so the last pair in the list
                                // decides it; a `differ` from 0 to 9 inclusive gives the "ended"
                                // label.
                                next.forEach {
                                    val differ = todayCalendar.differ(it.first())
                                    if (differ < 0 || differ > 9) {
                                        menses_switch_tag_tv.text = "大姨妈来了"
                                    } else {
                                        menses_switch_tag_tv.text = "大姨妈走了"
                                    }
                                }
                            }
                        }
                    }

                    // `%keyword%` matches the tag anywhere in `tip_tags`; if nothing matches,
                    // `des_tv` keeps its old text.
                    LitePal.where("tip_tags like ?", "%$keyWord%")
                        .find(PlanTipBean::class.java).takeIf { it.isNotEmpty() }?.apply {
                            // Rotates through the matches by day; day 3 of a period with 5
                            // matching tips shows tip 3, and the 17th of the month in the safe
                            // period shows tip 17 % 5 = 2.
                            val modulo = index % this.size
                            val tipBean = this[modulo]
                            des_tv.text = tipBean.tip_content
                            tipBean.show_date = date
                        }

                } else {
                    // Clearing `mensesInfo` sends the next switch click to the first-time add
                    // branch.
                    mensesInfo = null
                    title_tv.text = "请设置经期"
                    des_tv.text = "在好孕日历设置您的末次月经期，有啦会为您提供智能推测排卵，贴心的提醒"
                }
            }
        })
        // Fires whenever `isSuccess` is non-null and reloads the day so the timeline reflects the
        // finished item.
        model.finishStatus.observeForever {
            if (it.isSuccess != null) {
                mViewModel.getPlanDateDetail(date)

            }
        }
        // Adding, deleting and updating a menses record each reload the day in the same way, which
        // recomputes `mensesInfo` and the switch.
        model.addMensesStatus.observe(this, object : Observer<BaseUiState<String>> {

            override fun onChanged(t: BaseUiState<String>) {
                if (t.isSuccess != null) {
                    mViewModel.getPlanDateDetail(date)
                }
            }
        })

        model.deleteMensesStatus.observe(this, object : Observer<BaseUiState<String>> {

            override fun onChanged(t: BaseUiState<String>) {
                if (t.isSuccess != null) {
                    mViewModel.getPlanDateDetail(date)
                }
            }
        })

        model.updateMensesStatus.observe(this, object : Observer<BaseUiState<String>> {
            override fun onChanged(t: BaseUiState<String>) {
                if (t.isSuccess != null) {
                    mViewModel.getPlanDateDetail(date)
                }
            }
        })


    }

    override fun setListener() {
        animation_view.setOnClickListener {
            ARouter.getInstance().build("/plan/activity/item/list").navigation()

        }

        calendar_iv.setOnClickListener {
            ARouter.getInstance().build("/menses/activity/calendar").navigation()
        }
        // `it` is the tapped item index; it is checked against the current `planBean` list before
        // lookup, and only items dated today navigate.
        plan_view.setEventClickBlock {
            mViewModel.apply {
                val size: Int = this.planBean.value?.plan_items?.size ?: 0
                if (it < 0 || size <= it) {
                    return@setEventClickBlock
                }
                this.planBean.value?.plan_items?.get(it)?.apply {
                    if (yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd(this.item_time) == getDate_y_M_d(
                            System.currentTimeMillis()
                        )
                    ) {
                        planNavigation(requireContext(), this)
                    }
                }
            }
        }
        period_switch.setOnClickListener {
            if (mensesInfo != null) {
                // On the end day the click is undone (switch forced back on) and a dialog is
                // shown; no request is sent.
                if (mensesInfo!!.isMensesEnd) {
                    period_switch.isChecked = true
                    TipDialog(requireContext()).apply {
                        this.setMsgGravity(Gravity.CENTER)
                        this.setCancelButtonVisible(false)
                        this.setMsg("当前已是大姨妈截止日,需要修改可前往好孕日历选择其他日期设置")
                    }.show()
                    return@setOnClickListener
                }

                when {
                    // On a start day the whole log with that id is deleted.
                    mensesInfo!!.isMensesStart -> {

                        mViewModel.deleteMensesInfo(mensesInfo!!.menses_log_id)
                    }
                    // Inside a period: the pair whose start id matches the current log is found,
                    // and that log is updated with its start unchanged and its end moved to
                    // `date`; if several match, the last one wins.
                    mensesInfo!!.isMenses -> {
                        // 其他月经期末期日期修改
                        var menses_calendar_list = MensesCalculateUtil.menses_calendar_list
                        var deleteIndex = -1
                        menses_calendar_list.forEachIndexed { index, ca ->
                            if (ca.first().id == mensesInfo!!.menses_log_id) {
                                deleteIndex = index
                            }
                        }
                        val calendar = MensesCalculateUtil.menses_calendar_list[deleteIndex].first()
                        mViewModel.updateMensesInfo(
                            calendar.id,
                            calendar.toString(),
                            date

                        )
                    }
                    else -> {
                        // The label set by the detail observer picks the branch: "ended" means
                        // closing an earlier period, otherwise a new one may start.
                        if (menses_switch_tag_tv.text.toString() == "大姨妈走了") {
                            // 操作的是上一次月经期的末期
                            val next = MensesCalculateUtil.menses_calendar_list
                            var minDifferIndex = 0
                            var minDiffer = 0
                            next.forEachIndexed { index, ca ->
                                val differ =
                                    com.haibin.calendarview.Calendar(yyyy_MM_dd_2_date(date).time).differ(
                                        ca.first()
                                    )
                                // Keeps the smallest positive `differ`, with 0 meaning none found
                                // yet; for differs 40 and 12 index of the 12 wins, and with no
                                // positive differ index 0 is used.
                                if (differ > 0) {
                                    minDiffer =
                                        if (minDiffer == 0) differ else minDiffer.coerceAtMost(
                                            differ
                                        )
                                    if (minDiffer == differ) {
                                        minDifferIndex = index
                                    }
                                }

                            }
                            val calendar =
                                MensesCalculateUtil.menses_calendar_list[minDifferIndex]
                            // 操作的是最近的上一次月经期末期
                            mViewModel.updateMensesInfo(
                                calendar.first().id,
                                calendar.first().toString(),
                                date
                            )
                        } else {
                            var minDifferIndex = 0
                            var minDiffer = 0
                            var menses_calendar_list = MensesCalculateUtil.menses_calendar_list
                            menses_calendar_list.forEachIndexed { index, ca ->
                                var todayCalendar =
                                    com.haibin.calendarview.Calendar(yyyy_MM_dd_2_date(date).time)
                                val differ =
                                    todayCalendar.differ(
                                        ca.first()
                                    )
                                // The first entry seeds `minDiffer` with its absolute `differ`,
                                // but after that only negative differs can lower it and move
                                // `minDifferIndex`; for differs -30 then -5 the second entry is
                                // chosen.
                                if (index == 0) {
                                    minDiffer = kotlin.math.abs(differ)
                                }
                                if (differ < 0) {
                                    minDiffer =
                                        minDiffer.coerceAtMost(kotlin.math.abs(differ))
                                    if (minDiffer == kotlin.math.abs(differ)) {
                                        minDifferIndex = index
                                    }
                                }
                            }


                            val calendar =
                                MensesCalculateUtil.menses_calendar_list[minDifferIndex]
                            // 是需要新建月经数据
                            val isNotNeedCreate = when (true) {
                                MensesCalculateUtil.menses_calendar_list.isEmpty()->  -1
                                else -> calendar.first()
                                    .differ(
                                        com.haibin.calendarview.Calendar(
                                            yyyy_MM_dd_2_date(date).time
                                        )
                                    )
                            }
                            // A new period is created only with no records or when the nearest
                            // start is more than 10 days away in either direction, so a tap near
                            // an existing period adds nothing.
                            if (isNotNeedCreate == -1 || isNotNeedCreate > 10 || isNotNeedCreate < -10) {
                                // End date is `date` plus `menses_duration - 1` whole days; with a
                                // duration of 5 a start on the 1st ends on the 5th, five days
                                // inclusive.
                                var nextCalendar =
                                    com.haibin.calendarview.Calendar(
                                        yyyy_MM_dd_2_date(date).time + (MensesCalculateUtil.menses_duration - 1) * 1000 * 60 * 60 * 24
                                    )
                                mViewModel.addMensesInfo(date, nextCalendar.toString())
                            }


                        }
                    }
                }
            } else {
                // 创建新月经期 表示不存在setting，首次设置
                var nextCalendar =
                    com.haibin.calendarview.Calendar(
                        yyyy_MM_dd_2_date(date).time + (MensesCalculateUtil.menses_duration - 1) * 1000 * 60 * 60 * 24
                    )
                // First record ever: the same end-date rule as above, starting on this page's
                // date.
                mViewModel.addMensesInfo(date, nextCalendar.toString())

            }


        }
    }


    /**
     * With no stored tips, the tip fetch comes first and its observer then loads the detail;
     * otherwise the detail loads at once.
     */
    override fun initData() {
        var findFirst = LitePal.findFirst(PlanTipBean::class.java)
        // 没有提醒数据就直接重新拉去，有就不拉取
        if (findFirst == null) {
            mViewModel.getPlanTip()
        } else {
            mViewModel.getPlanDateDetail(date)
        }
    }

    override fun eventBus(): Boolean = true

    /**
     * Login and home refresh both rerun `initData`, so tips are fetched again if the table is
     * still empty.
     */
    @Subscribe
    fun loginSuccessEvent(event: LoginSuccessEvent) {
        initData()
    }

    @Subscribe
    fun homeRefresh(event: HomeRefreshEvent) {
        initData()
    }

    /**
     * An event with no action only reloads the day. With an action, only today's page acts on it:
     * the first item with that `item_action` timed within 30 minutes (1,800,000 ms) either side of
     * now is marked finished. For example, an 08:00 item matches at 08:20, but at 08:40 it is
     * skipped and the search goes on.
     */
    @Subscribe
    fun eventRefresh(event: PlanRefreshEvent) {
        event?.apply {
            if (this.action == null) {
                mViewModel.getPlanDateDetail(date)
                return
            }
            // 不是当天日期不走逻辑
            if (getDate_y_M_d(System.currentTimeMillis()) != date) {
                return
            }
            mViewModel?.apply {
                val size: Int = planBean.value?.plan_items?.size ?: 0
                for (i in 0 until size) {
                    val it = planBean.value?.plan_items?.get(i)
                    if (this@apply.planBean.value?.plan_items?.get(i)?.item_action == event.action) {

                        // 前后半小时内
                        if (kotlin.math.abs(yyyy_MM_dd_HH_mm_ss_2_Date(it?.item_time).time - System.currentTimeMillis()) < 30 * 60 * 1000) {
                            mViewModel.todayPlanItemFinish(it?.user_plan_item_id.orEmpty())
                            // Stops after one item, so one event finishes at most one plan item.
                            break
                        }
                    }
                }


            }
        }
    }

}
