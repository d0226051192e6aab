/*
 * Drives a period-tracking calendar screen: a calendar widget picks a day, and the screen loads
 * and shows that day's records (intercourse, ovulation tests, temperature, BMI, discharge,
 * symptoms, mood, notes), letting the user add, change or delete each of them. Picking a day
 * stores it in currentCalendar, asks the view model for that day's data, and reads the cached
 * per-day state in MensesCalculateUtil.calendarMap to set the period label and switch. Edits go
 * two ways: small records are sent straight through addMensesInfo or deleteMensesInfo, while
 * changes to whole periods go through editMensesInfo. For those, a success callback is stored
 * first in mensesEditSuccessBlock and run once the edit-result LiveData reports success. Editor
 * screens report back through onActivityResult, where request codes 1 to 4 pick the record type,
 * and shared period data lives in the static lists and map of MensesCalculateUtil.
 */
package com.evvara.yola.module_menses.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MensesCalculateUtil
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.event.PlanRefreshEvent
import com.alvorio.lib_base.util.HH_mm_ss_2_HH_mm
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.lib_common.bean.BaiDaiTypeBean
import com.evvara.yola.lib_common.bean.SymptomTypeBean
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.api.ApiInterface.MensesInfoType
import com.evvara.yola.module_menses.databinding.ActivityMensesCalendarBinding
import com.evvara.yola.module_menses.model.MensesCalendarModel
import com.evvara.yola.module_menses.model.MensesCalendarModel.MensesEditType
import com.evvara.yola.module_menses.ui.widget.MensesMonthView
import com.evvara.yola.module_menses.ui.widget.MensesWeekView
import com.evvara.yola.module_menses.util.getBmiStatus
import com.evvara.yola.module_menses.util.getTemperatureStatus

import kotlinx.android.synthetic.main.activity_menses_calendar.*

import org.greenrobot.eventbus.EventBus

/**
 * Registered with ARouter under this path, so other modules can open the screen by route. The
 * activity listens to the calendar widget for month changes and for day selection.
 */
@Route(path = "/menses/activity/calendar")
class MensesCalendarActivity : BaseVMActivity<MensesCalendarModel, ActivityMensesCalendarBinding>(),
    CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {
    /**
     * Upper bound used in onCalendarSelect: a day counts as inside a recorded period when it lies
     * 0 to mensesMaxDay - 1 days after that period's start.
     */
    internal val mensesMaxDay = 10 // 经期最多持续天数
    /**
     * Only assigned in onCalendarSelect, so every click handler and result branch that reads it
     * relies on a day having been selected first. Its toString() is the date key sent to the view
     * model and used to look up calendarMap.
     */
    internal lateinit var currentCalendar: Calendar

    override fun getLayoutId(): Int {
        return R.layout.activity_menses_calendar
    }

    override fun initVM(): MensesCalendarModel {
        return MensesCalendarModel()
    }

    /**
     * Shown while an edit request from editMensesInfo is running, and dismissed by the
     * mensesInoEditBean observer on success, failure or error.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Wires this activity as both calendar listener and installs the custom week and month cell
     * views before the first layout. The title starts at the widget's current year and month.
     */
    override fun initView() {
        loadingDialog = LoadingDialog(this)
        calendar_view.setOnMonthChangeListener(this)
        calendar_view.setOnCalendarSelectListener(this)
        calendar_view.setOnlyCurrentMode()
        calendar_view.setWeekView(MensesWeekView::class.java)
        calendar_view.setMonthView(MensesMonthView::class.java)
        // Each cell is 1.1 times one seventh of the screen width, with integer division first: for
        // a 1080 px wide screen, 1080 / 7 = 154, times 1.1 = 169.4, stored as 169 px.
        calendar_view.setCalendarItemHeight((resources.displayMetrics.widthPixels / 7 * 1.1f).toInt())
        title_tv.text = String.format("%s年%s月", calendar_view.curYear, calendar_view.curMonth)

    }

    /**
     * Connects each view-model LiveData to the views; the day-detail observer is the one that
     * redraws the whole record panel, and the temperature and BMI observers feed back into it.
     */
    override fun startObserve(model: MensesCalendarModel) {
        model.mensesInfoBean.observe(this, MensesInfoObserver(this))
        // Runs each time a day's record is loaded or re-posted. A null value stops here, leaving
        // the previous panel on screen.
        model.mensesDateInfoBean.observe(this) { it ->
            it ?: return@observe
            // All four mood icons are cleared first, so a day without a mood, or with a value
            // other than "1" to "4", shows none selected instead of keeping the previous day's
            // choice.
            resetFeeling(
                feeling_emotion_iv1,
                feeling_emotion_iv2,
                feeling_emotion_iv3,
                feeling_emotion_iv4
            )
            // With no record at all, every row falls back to its empty state: the count rows are
            // hidden and the add icons are shown.
            it.menses_data.let { data ->
                if (data == null) {
                    love_count_tv.isVisible = false
                    love_count_tv.text = null
                    love_time_tv.isVisible = false
                    love_time_tv.text = null

                    pager_count_tv.isVisible = false
                    pager_count_tv.text = null
                    pager_value_tv.isVisible = false
                    pager_value_tv.text = null

                    temperature_add_iv.isVisible = true
                    temperature_value_tv.isVisible = false
                    temperature_value_tv.text = ""

                    bmi_add_iv.isVisible = true
                    bmi_value_tv.isVisible = false
                    bmi_value_tv.text = ""

                    baidai_add_iv.isVisible = true
                    baidai_value_tv.isVisible = false
                    baidai_value_tv.text = ""

                    symptoms_add_iv.isVisible = true
                    symptoms_value_tv.isVisible = false
                    symptoms_value_tv.text = ""

                    note_add_iv.isVisible = true
                    note_value_tv.isVisible = false
                    note_value_tv.text = ""
                } else {
                    // A count of null or zero is treated as no record, so both the count and the
                    // last-time text stay hidden.
                    if (data.love_count == null || data.love_count?.toInt() == 0) {
                        love_count_tv.isVisible = false
                        love_count_tv.text = null
                        love_time_tv.isVisible = false
                        love_time_tv.text = null
                    } else {
                        love_count_tv.isVisible = true
                        love_count_tv.text = "${data.love_count}次"
                        love_time_tv.isVisible = true
                        love_time_tv.text =
                            HH_mm_ss_2_HH_mm(data.love_last_time)
                    }

                    // Same rule for ovulation tests: null or zero hides the row, otherwise it
                    // shows the count and the last recorded value.
                    if (data.ovulate_count == null || data.ovulate_count?.toInt() == 0) {
                        pager_count_tv.isVisible = false
                        pager_count_tv.text = null
                        pager_value_tv.isVisible = false
                        pager_value_tv.text = null
                    } else {
                        pager_count_tv.isVisible = true
                        pager_count_tv.text = "${data.ovulate_count}次"
                        pager_value_tv.isVisible = true
                        pager_value_tv.text = data.ovulate_last_value
                    }

                    // A temperature of null or exactly 0.0 shows the add icon instead of a value;
                    // otherwise the value is shown with a degree sign and the text from
                    // getTemperatureStatus.
                    if (data.temperature == null || data.temperature?.toDouble() == 0.0) {
                        temperature_add_iv.isVisible = true
                        temperature_value_tv.isVisible = false
                        temperature_value_tv.text = null
                    } else {
                        temperature_add_iv.isVisible = false
                        temperature_value_tv.isVisible = true
                        temperature_value_tv.text =
                            "${data.temperature}℃${getTemperatureStatus(data.temperature_status)}"
                    }

                    // Same zero-means-missing rule for BMI, with its status text from getBmiStatus
                    // added after the number.
                    if (data.bmi == null || data.bmi?.toDouble() == 0.0) {
                        bmi_add_iv.isVisible = true
                        bmi_value_tv.isVisible = false
                        bmi_value_tv.text = null
                    } else {
                        bmi_add_iv.isVisible = false
                        bmi_value_tv.isVisible = true
                        bmi_value_tv.text = "${data.bmi}${getBmiStatus(data.bmi_status)}"
                    }

                    // For the text fields, both null and empty strings count as missing, so the
                    // add icon comes back in either case.
                    if (data.baidai.isNullOrEmpty()) {
                        baidai_add_iv.isVisible = true
                        baidai_value_tv.isVisible = false
                        baidai_value_tv.text = null
                    } else {
                        baidai_add_iv.isVisible = false
                        baidai_value_tv.isVisible = true
                        baidai_value_tv.text = data.baidai
                    }

                    if (data.symptoms.isNullOrEmpty()) {
                        symptoms_add_iv.isVisible = true
                        symptoms_value_tv.isVisible = false
                        symptoms_value_tv.text = null
                    } else {
                        symptoms_add_iv.isVisible = false
                        symptoms_value_tv.isVisible = true
                        symptoms_value_tv.text = data.symptoms
                    }

                    if (data.remark.isNullOrEmpty()) {
                        note_add_iv.isVisible = true

                        note_value_tv.isVisible = false
                        note_value_tv.text = null
                    } else {
                        note_add_iv.isVisible = false

                        note_value_tv.isVisible = true
                        note_value_tv.text = data.remark
                    }

                    // Lights only the icon matching the stored mood code; the other three stay as
                    // resetFeeling left them.
                    when (data.feeling) {
                        "1" -> {
                            feeling_emotion_iv1.isSelected = true
                            feeling_emotion_iv1.setImageResource(R.drawable.ic_feeling_emotion1_light)
                        }

                        "2" -> {
                            feeling_emotion_iv2.isSelected = true
                            feeling_emotion_iv2.setImageResource(R.drawable.ic_feeling_emotion2_light)
                        }

                        "3" -> {
                            feeling_emotion_iv3.isSelected = true
                            feeling_emotion_iv3.setImageResource(R.drawable.ic_feeling_emotion3_light)
                        }

                        "4" -> {
                            feeling_emotion_iv4.isSelected = true
                            feeling_emotion_iv4.setImageResource(R.drawable.ic_feeling_emotion4_light)
                        }
                    }
                }
            }
        }
        // After a temperature is added, a copy of the current day record gets the new temperature
        // and status and is posted back, which re-runs the day observer above to redraw the panel.
        // If no day record is loaded, null is posted and that observer returns early.
        model.mensesInfoAddBean.observe(this) {
            mViewModel.mensesDateInfoBean.value = mViewModel.mensesDateInfoBean.value?.copy()?.let { bean ->
                bean.menses_data?.temperature = it.temperature
                bean.menses_data?.temperature_status = it.temperature_status
                return@let bean
            }
        }
        // Same re-post pattern for BMI, so the BMI row is redrawn by the day observer rather than
        // set here.
        model.bmiInfoAddBean.observe(this){
            mViewModel.mensesDateInfoBean.value = mViewModel.mensesDateInfoBean.value?.copy()?.let { bean ->
                bean.menses_data?.bmi= it.bmi
                bean.menses_data?.bmi_status= it.bmi_status
                return@let bean
            }
        }
        // The checks run in order: loading wins, then failure or error, then success. Only success
        // runs the stored callback, passing the id carried by the result.
        model.mensesInoEditBean.observe(this) {
            when {
                it.isShowLoading -> loadingDialog.show()
                it.isFailed != null || it.isError != null -> loadingDialog.dismiss()
                it.isSuccess != null -> {
                    loadingDialog.dismiss()
                    // The callback was stored by addMensesInfo, deleteMensesInfo or
                    // updateMensesInfo just before their request, so this applies that request's
                    // local changes to the period list and redraws the calendar.
                    mensesEditSuccessBlock?.invoke(it.isSuccess!!)
                }
            }
        }
    }

    /**
     * Attaches every click handler. Editors opened from here return through onActivityResult with
     * request codes 1 (discharge), 2 (symptoms), 3 (notes) and 4 (cycle settings).
     */
    override fun setListener() {
        super.setListener()

        // Both the today icon and the back-to-today button scroll the calendar to the current
        // date, which in turn fires onCalendarSelect for that day.
        today_iv.setOnClickListener {
            calendar_view.scrollToCurrent()
        }
        back_today_btn.setOnClickListener {
            calendar_view.scrollToCurrent()
        }
        // The last argument 4 matches the onActivityResult branch that reads the cycle and
        // duration back; the current values are passed in so the settings screen starts from them.
        setting_iv.setOnClickListener {
            MensesSetActivity.start(
                this,
                MensesCalculateUtil.menses_cycle,
                MensesCalculateUtil.menses_duration,
                4
            )
        }
        tag_layout.setOnClickListener {
            MensesSetActivity.start(
                it.context as Activity,
                MensesCalculateUtil.menses_cycle,
                MensesCalculateUtil.menses_duration,
                4
            )
        }
        love_layout.setOnClickListener {
            startActivity(Intent(this, LoveDetailActivity::class.java))
        }
        pager_layout.setOnClickListener {
            // The ovulation-test history is the record screen's history tab.
            ARouter.getInstance().build("/menses/activity/paper/record").withInt("position", 2).navigation(it.context)
        }
        // Detail screens receive the selected day as its string key.
        temperature_layout.setOnClickListener {
            TemperatureDetailActivity.start(this, currentCalendar.toString())
        }
        bmi_layout.setOnClickListener {
            BmiDetailActivity.start(this, currentCalendar.toString())
        }

        // History screens get a title and a Type value that picks which record history they show.
        baidai_layout.setOnClickListener {
            MensesHistoryActivity.start(this, "白带记录", Type.baidai)
        }

        symptoms_layout.setOnClickListener {
            MensesHistoryActivity.start(this, "症状记录", Type.symptoms)
        }

        feeling_layout.setOnClickListener {
            MensesHistoryActivity.start(this, "心情记录", Type.feeling)
        }

        note_layout.setOnClickListener {
            MensesHistoryActivity.start(this, "备忘记录", Type.remark)
        }

        // The four mood buttons share one pattern: clear the other three icons, toggle this one,
        // then save or delete the day's mood and swap the icon to its lit or plain drawable.
        feeling_emotion_layout1.setOnClickListener {
            resetFeeling(
                imageView2 = feeling_emotion_iv2,
                imageView3 = feeling_emotion_iv3,
                imageView4 = feeling_emotion_iv4
            )
            // Toggling lets a second tap on the same mood unselect it, which sends a delete
            // instead of an add.
            feeling_emotion_iv1.isSelected = !feeling_emotion_iv1.isSelected
            val tempData = mViewModel.mensesDateInfoBean.value?.copy()
            // The branch both sends the request and yields the drawable to show, so the icon
            // always follows the new selected state.
            val resourceId = if (feeling_emotion_iv1.isSelected) {
                tempData?.menses_data?.feeling = "1"
                mViewModel.addMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.feeling.name,
                    "1"
                )
                R.drawable.ic_feeling_emotion1_light
            } else {
                tempData?.menses_data?.feeling = null
                mViewModel.deleteMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.feeling.name
                )
                R.drawable.ic_feeling_emotion1
            }
            feeling_emotion_iv1.setImageResource(resourceId)

            feeling_emotion_iv1.performClick()
        }
        feeling_emotion_layout2.setOnClickListener {
            resetFeeling(
                imageView1 = feeling_emotion_iv1,
                imageView3 = feeling_emotion_iv3,
                imageView4 = feeling_emotion_iv4
            )
            feeling_emotion_iv2.isSelected = !feeling_emotion_iv2.isSelected
            val tempData = mViewModel.mensesDateInfoBean.value?.copy()
            val resourceId = if (feeling_emotion_iv2.isSelected) {
                tempData?.menses_data?.feeling = "2"
                mViewModel.addMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.feeling.name,
                    "2"
                )
                R.drawable.ic_feeling_emotion2_light
            } else {
                tempData?.menses_data?.feeling = null
                mViewModel.deleteMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.feeling.name
                )
                R.drawable.ic_feeling_emotion2
            }
            feeling_emotion_iv2.setImageResource(resourceId)

            feeling_emotion_iv2.performClick()
        }
        feeling_emotion_layout3.setOnClickListener {
            resetFeeling(
                imageView1 = feeling_emotion_iv1,
                imageView2 = feeling_emotion_iv2,
                imageView4 = feeling_emotion_iv4
            )
            feeling_emotion_iv3.isSelected = !feeling_emotion_iv3.isSelected
            val tempData = mViewModel.mensesDateInfoBean.value?.copy()
            val resourceId = if (feeling_emotion_iv3.isSelected) {
                tempData?.menses_data?.feeling = "3"
                mViewModel.addMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.feeling.name,
                    "3"
                )
                R.drawable.ic_feeling_emotion3_light
            } else {
                tempData?.menses_data?.feeling = null
                mViewModel.deleteMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.feeling.name
                )
                R.drawable.ic_feeling_emotion3
            }
            feeling_emotion_iv3.setImageResource(resourceId)
            feeling_emotion_iv3.performClick()
        }
        feeling_emotion_layout4.setOnClickListener {
            resetFeeling(
                imageView1 = feeling_emotion_iv1,
                imageView2 = feeling_emotion_iv2,
                imageView3 = feeling_emotion_iv3
            )
            feeling_emotion_iv4.isSelected = !feeling_emotion_iv4.isSelected
            val tempData = mViewModel.mensesDateInfoBean.value?.copy()
            val resourceId = if (feeling_emotion_iv4.isSelected) {
                tempData?.menses_data?.feeling = "4"
                mViewModel.addMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.feeling.name,
                    "4"
                )
                R.drawable.ic_feeling_emotion4_light
            } else {
                tempData?.menses_data?.feeling = null
                mViewModel.deleteMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.feeling.name
                )
                R.drawable.ic_feeling_emotion4
            }
            feeling_emotion_iv4.setImageResource(resourceId)
            feeling_emotion_iv4.performClick()
        }
        // The add handlers for intercourse, temperature, BMI and the period switch are built by
        // helper functions that get this activity.
        love_add_iv.setOnClickListener(loveAddListener(this))

        pager_add_iv.setOnClickListener {
            ARouter.getInstance().build("/menses/activity/paper/scan").navigation(this)
        }
        // One listener instance serves both the add icon and the value text, so tapping either
        // opens the same entry flow.
        val temperatureListener = temperatureAddListener(this)
        temperature_add_iv.setOnClickListener(temperatureListener)
        temperature_value_tv.setOnClickListener(temperatureListener)

        val bmiListener = bmiAddListener(this)
        bmi_add_iv.setOnClickListener(bmiListener)
        bmi_value_tv.setOnClickListener(bmiListener)

        // The current value text is passed to the editor so it opens with the existing choice;
        // request code 1 routes its result to the discharge branch.
        baidai_add_iv.setOnClickListener {
            BaiDaiAddActivity.start(this, 1, baidai_value_tv.text.toString())
        }
        baidai_value_tv.setOnClickListener {
            BaiDaiAddActivity.start(this, 1, baidai_value_tv.text.toString())
        }

        // Request code 2 routes the chosen symptom list to the symptoms branch of
        // onActivityResult.
        symptoms_add_iv.setOnClickListener {
            SymptomAddActivity.start(this, 2, symptoms_value_tv.text.toString())
        }
        symptoms_value_tv.setOnClickListener {
            SymptomAddActivity.start(this, 2, symptoms_value_tv.text.toString())
        }

        // Notes also carry the selected day; request code 3 routes the returned text to the notes
        // branch.
        note_add_iv.setOnClickListener {
            RemarkAddActivity.start(
                this,
                3,
                currentCalendar,
                note_value_tv.text.toString()
            )
        }
        note_value_tv.setOnClickListener {
            RemarkAddActivity.start(
                this,
                3,
                currentCalendar,
                note_value_tv.text.toString()
            )

        }
        period_switch.setOnClickListener(periodSwitchListener(this))

    }

    /**
     * Each branch updates the row directly, then sends the change to the server: an empty result
     * deletes that record type for the selected day, and a non-empty one adds it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {//白带
            val baiDaiTypeBean = data?.getParcelableExtra<BaiDaiTypeBean>("bean")
            // A missing "bean" extra means the user cleared the choice, so the row returns to its
            // add-icon state and the server record is deleted.
            if (baiDaiTypeBean == null) {
                baidai_value_tv.text = ""
                baidai_value_tv.isVisible = false
                baidai_add_iv.isVisible = true

                mViewModel.mensesDateInfoBean.value?.copy()?.apply {
                    menses_data?.baidai = null
                }

                mViewModel.deleteMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.baidai.name
                )
            } else {
                baidai_value_tv.text = baiDaiTypeBean.type
                baidai_value_tv.isVisible = true
                baidai_add_iv.isVisible = false

                mViewModel.mensesDateInfoBean.value?.copy()?.apply {
                    menses_data?.baidai = baiDaiTypeBean.type
                }

                mViewModel.addMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.baidai.name,
                    baiDaiTypeBean.type
                )
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // A null or empty list is handled as a clear, the same way a missing discharge value
            // is.
            val symptomTypeList = data?.getParcelableArrayListExtra<SymptomTypeBean>("list")
            if (symptomTypeList.isNullOrEmpty()) {
                symptoms_value_tv.text = ""
                symptoms_value_tv.isVisible = false
                symptoms_add_iv.isVisible = true

                mViewModel.mensesDateInfoBean.value?.copy()?.apply {
                    menses_data?.symptoms = null
                }

                mViewModel.deleteMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.symptoms.name
                )
            } else {
                // Joins the symptom types with the "、" separator and none after the last one:
                // types A, B, C give "A、B、C". That string is both shown and sent.
                val symptomTypes = StringBuffer()
                symptomTypeList.forEachIndexed { index, symptomTypeBean ->
                    symptomTypes.append(symptomTypeBean.type)
                    if (index != symptomTypeList.size - 1) {
                        symptomTypes.append("、")
                    }
                }
                symptoms_value_tv.text = symptomTypes.toString()
                symptoms_value_tv.isVisible = true
                symptoms_add_iv.isVisible = false

                mViewModel.mensesDateInfoBean.value?.copy()?.apply {
                    menses_data?.symptoms = symptomTypes.toString()
                }

                mViewModel.addMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.symptoms.name,
                    symptomTypes.toString()
                )
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // An empty or missing "remark" extra is treated as deleting the note.
            val remark = data?.getStringExtra("remark")
            if (remark.isNullOrEmpty()) {
                note_value_tv.text = ""
                note_value_tv.isVisible = false
                note_add_iv.isVisible = true

                mViewModel.mensesDateInfoBean.value?.copy()?.apply {
                    menses_data?.remark = null
                }

                mViewModel.deleteMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.remark.name
                )
            } else {
                note_value_tv.text = remark
                note_value_tv.isVisible = true
                note_add_iv.isVisible = false

                mViewModel.mensesDateInfoBean.value?.copy()?.apply {
                    menses_data?.remark = remark
                }

                mViewModel.addMensesInfo(
                    currentCalendar.toString(),
                    MensesInfoType.remark.name,
                    remark
                )
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {//设置月经天数
            // The settings result is only applied when the cycle length or period duration
            // actually changed. The cached per-day map is then emptied and the calendar redrawn so
            // every cell is worked out again with the new values.
            if (data == null) return
            val mensesCycle = MensesSetActivity.getCycleDays(data)
            val mensesDuration = MensesSetActivity.getDurationDays(data)
            if (MensesCalculateUtil.menses_cycle != mensesCycle || MensesCalculateUtil.menses_duration != mensesDuration) {
                MensesCalculateUtil.menses_cycle = mensesCycle
                MensesCalculateUtil.menses_duration = mensesDuration
                MensesCalculateUtil.calendarMap.clear()
                MensesCalculateUtil.calendarMap.clear()
            calendar_view.update()
            }
        }
    }

    /**
     * Loads the overall period information once when the screen starts; per-day details are
     * fetched on each selection.
     */
    override fun initData() {
        mViewModel.getMensesInfo()
    }


    /**
     * Keeps the title in step with the month the calendar shows, using the same year-month format
     * as initView.
     */
    override fun onMonthChange(year: Int, month: Int) {
        title_tv.text = String.format("%s年%s月", year, month)
    }

    /**
     * Main entry point for a day change. It stores the day, shows either the future panel or the
     * record panel, fetches that day's records, and sets the period label and switch.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        calendar ?: return
        currentCalendar = calendar
        // The back-to-today icon is hidden, but still takes its space, when today is already
        // selected.
        today_iv.isInvisible = calendar.isCurrentDay
        val isFeature = calendar.differ(calendar_view.curCalendar) > 0// > 0 未来  == 0 当天 < 0 过去
        feature_layout.isVisible = isFeature
        menses_layout.isVisible = !isFeature

        // The result arrives through mensesDateInfoBean and is drawn by the observer in
        // startObserve.
        mViewModel.getMensesDateInfo(currentCalendar.toString())
        // The switch is reset before the lookup, so days without a calendarMap entry, or with no
        // matching case below, always show it off.
        period_switch.isChecked = false
        // calendarMap is keyed by the calendar's string form; a day with no entry leaves both the
        // label and the switch unchanged apart from the reset above.
        val info = MensesCalculateUtil.calendarMap[calendar.toString()]
        if (info != null) {
            // The first or last day of a period shows the switch on, with the started or ended
            // label. A day in the middle of a period shows the ended label with the switch off.
            if (info.isMensesStart) {
                period_tv.text = "大姨妈来了"
                period_switch.isChecked = true
            } else if (info.isMensesEnd) {
                period_tv.text = "大姨妈走了"
                period_switch.isChecked = true
            } else if (info.isMenses) {
                period_tv.text = "大姨妈走了"
                period_switch.isChecked = false
            } else {
                // For a day outside any marked period, each recorded period is checked by its
                // start date in list order.
                MensesCalculateUtil.menses_calendar_list.forEach {
                    val differ = calendar.differ(it.first())
                    // differ is the number of days from that period's start to the selected day.
                    // With mensesMaxDay 10, a day 0 to 9 days after a start matches: a start on
                    // the 1st and a selection on the 5th gives 4.
                    if (differ in 0..(mensesMaxDay - 1)) {
                        period_tv.text = "大姨妈走了"
                        // This return leaves onCalendarSelect itself, because forEach is inline,
                        // so the first matching period decides the label. Without any match, the
                        // last period checked leaves the started label.
                        return
                    } else {
                        period_tv.text = "大姨妈来了"
                    }
                }

            }
        }
    }

    /**
     * Days outside the widget's range need no handling here.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    /**
     * Each argument left null is untouched, so callers can clear only the mood icons other than
     * the one they are toggling.
     */
    private fun resetFeeling(
        imageView1: AppCompatImageView? = null,
        imageView2: AppCompatImageView? = null,
        imageView3: AppCompatImageView? = null,
        imageView4: AppCompatImageView? = null
    ) {
        imageView1?.apply {
            isSelected = false
            setImageResource(R.drawable.ic_feeling_emotion1)
        }
        imageView2?.apply {
            isSelected = false
            setImageResource(R.drawable.ic_feeling_emotion2)
        }
        imageView3?.apply {
            isSelected = false
            setImageResource(R.drawable.ic_feeling_emotion3)
        }
        imageView4?.apply {
            isSelected = false
            setImageResource(R.drawable.ic_feeling_emotion4)
        }
    }

    /**
     * Adds a period that starts at the selected day and lasts menses_duration days. The local
     * list, map and calendar only change after the server confirms, using the id it returns.
     */
    fun addMensesInfo(beginCalendar: Calendar) {
        // The end date is the selected day plus duration minus one days in milliseconds: with
        // duration 5, it is 4 × 86,400,000 ms after currentCalendar.
        val lastDay = currentCalendar.timeInMillis + 3600 * 24 * 1000 * (MensesCalculateUtil.menses_duration - 1)
        val endCalendar = Calendar(lastDay)
        // Must be stored before the request, since the edit-result observer invokes whatever block
        // is stored when success arrives. Both ends get the new id so later deletes and updates
        // can find the entry by its first element's id.
        mensesEditSuccessBlock = {
            beginCalendar.id = it
            endCalendar.id = it
            MensesCalculateUtil.menses_calendar_list.add(arrayOf(beginCalendar, endCalendar))
            MensesCalculateUtil.calendarMap.clear()
            calendar_view.update()
            EventBus.getDefault().post(PlanRefreshEvent())
        }
        // Sends the selected day as the start and the computed end day; no id is passed because
        // the server assigns it.
        mViewModel.editMensesInfo(
            null, MensesEditType.add, currentCalendar.toString(),
            endCalendar.toString()
        )
    }

    /**
     * Looks up the period by the id on its start calendar; if several entries share the id, the
     * last one found is the one removed.
     */
    fun deleteMensesInfo(mensesId: String) {
        var deleteIndex = -1
        MensesCalculateUtil.menses_calendar_list.forEachIndexed { index, it ->
            if (it.first().id == mensesId) {
                deleteIndex = index
            }
        }
        // An unknown id sends no request and leaves everything unchanged.
        if (deleteIndex == -1) return
        // The index is captured now and removed on success. After removal the day cache is
        // cleared, the calendar redrawn and a refresh event posted for other screens.
        mensesEditSuccessBlock = {
            MensesCalculateUtil.menses_calendar_list.removeAt(deleteIndex)
            MensesCalculateUtil.calendarMap.clear()
            calendar_view.update()
            EventBus.getDefault().post(PlanRefreshEvent())
        }
        mViewModel.editMensesInfo(
            mensesId, MensesEditType.delete
        )
    }

    /**
     * Replaces the period at position with new start and end days once the server accepts the
     * update. forward additionally sets the started label and turns the switch on after success.
     */
    fun updateMensesInfo(
        id: String, beginCalendar: Calendar,
        endCalendar: Calendar, position: Int, forward: Boolean = false
    ) {
        val size = MensesCalculateUtil.menses_calendar_list.size
        // An out-of-range position returns before any callback is stored or request sent: position
        // must be in 0 until the list size.
        if (position < 0 || size <= position) return
        mensesEditSuccessBlock = {
            beginCalendar.id = id
            endCalendar.id = id
            MensesCalculateUtil.menses_calendar_list[position] = arrayOf(beginCalendar, endCalendar)
            MensesCalculateUtil.calendarMap.clear()
            calendar_view.update()
            if (forward) {
                period_tv.text = "大姨妈来了"
                period_switch.isChecked = true
            }
            EventBus.getDefault().post(PlanRefreshEvent())
        }
        // Sends the id with the new start and end date keys; the list is only changed in the
        // success callback above.
        mViewModel.editMensesInfo(
            id,
            MensesEditType.update, beginCalendar.toString(), endCalendar.toString()
        )
    }

    /**
     * Holds a single pending success action. Starting a new edit replaces it, so only the most
     * recently started edit's local changes are applied when a success arrives.
     */
    private var mensesEditSuccessBlock: ((mensesId: String) -> Unit)? = null

}
