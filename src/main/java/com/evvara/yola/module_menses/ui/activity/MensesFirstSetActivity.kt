/*
 * Collects a menstrual-cycle profile through a chain of picker dialogs, checks it, submits it, and
 * then routes the user onward. Each wheel or date picker stores its value in a private field and
 * then clicks the next row. The order is cycle length, period length, last period start, age and
 * preparation time, and the last step opens the plan list for a result. onActivityResult fills in
 * the plan id, and the save button checks every field against its unset default before calling
 * setMensesInfo on the view model. The uiState observer reacts to success by setting the shared
 * user's is_menses flag and saving the user. It then either forwards to the injected path with the
 * injected bundle or opens the calendar screen, and closes this activity one second later.
 */
package com.evvara.yola.module_menses.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.base.saveUserBean
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.event.PlanRefreshEvent
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.BottomWheelFragment
import com.alvorio.lib_base.view.LoadingDialog
import com.alvorio.lib_base.view.OnWheelSelectListener
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.databinding.ActivityMensesFirstSetBinding
import com.evvara.yola.module_menses.model.MensesFirstSetModel
import kotlinx.android.synthetic.main.activity_menses_first_set.*
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date

@Route(path = "/menses/activity/first/set")
class MensesFirstSetActivity : BaseVMActivity<MensesFirstSetModel, ActivityMensesFirstSetBinding>() {

    /**
     * Optional route target. If no path was injected, the success branch sees isInitialized false
     * and opens MensesCalendarActivity instead.
     */
    @Autowired
    lateinit var path: String

    /**
     * Read only when path is initialized, and passed unchanged to the next route.
     */
    @Autowired
    lateinit var bundle: Bundle

    private lateinit var loadingDialog:LoadingDialog
    /**
     * Comes back from the plan list through onActivityResult. Null means no plan is chosen yet.
     */
    private var planId: String? = null
    /**
     * Zero means unset, and the save check depends on that. The wheel only offers 20 to 99, so a
     * chosen value is never zero.
     */
    private var cycleDay = 0
    private var durationDay = 0
    private var mensesStartTime: String? = null
    private var pregnantTime: String? = null
    private var age = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills path and bundle from the launching route's extras before the base activity's
        // onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_menses_first_set
    }

    override fun initVM(): MensesFirstSetModel {
        return MensesFirstSetModel()
    }

    override fun initView() {
        // The uiState observer uses this dialog, so it has to exist before any state arrives.
        loadingDialog= LoadingDialog(this)
    }

    override fun startObserve(model: MensesFirstSetModel) {
        model.uiState.observe(this, object : Observer<BaseUiState<Any>>{
            override fun onChanged(it: BaseUiState<Any>) {
                    // Only the first matching flag is handled, in this order: loading, failed,
                    // error, success. A state with both a loading flag and a failure only shows
                    // the dialog.
                    if(it.isShowLoading){
                        loadingDialog.show()
                    }else if(it.isFailed!=null){
                        loadingDialog.dismiss()
                        toast(it.isFailed!!)
                    }else if(it.isError!=null){
                        loadingDialog.dismiss()
                        toast(it.isError!!)
                    }else if(it.isSuccess!=null){
                        loadingDialog.dismiss()
                        // Updates the shared user in place and then saves it, so the profile is
                        // stored as having menses data.
                        com.alvorio.lib_base.constant.user?.apply {
                            is_menses="1"
                        }
                        com.alvorio.lib_base.constant.user?.let {
                            it.saveUserBean()
                        }
                        if(::path.isInitialized){
                            ARouter.getInstance().build(path).with(bundle).navigation()
                        }else{
                            toast("保存成功")
                            EventBus.getDefault().post(PlanRefreshEvent())
                            startActivity(Intent(this@MensesFirstSetActivity,MensesCalendarActivity::class.java))
                        }
                        // Finishing waits 1000 ms, so the toast and the navigation start while
                        // this screen is still open.
                        Handler(Looper.getMainLooper()).postDelayed({
                            finish()
                        },1000)
                    }
            }

        })
    }

    override fun setListener() {
        super.setListener()
        circle_layout.setOnClickListener {
            val data = ArrayList<String>()
            (20..99).forEach { data.add("${it}天") }
            // The default selection is index 8, which is the entry for 28 days (20 + 8), used when
            // the label text is not in the list. After a pick, the wheel reopens on the current
            // value.
            val index = if (data.indexOf(circle_tv.text) == -1) 8 else data.indexOf(circle_tv.text)
            val bottomWheelFragment = BottomWheelFragment.newInstance(
                "月经周期天数",
                data, index
            )
            bottomWheelFragment.setOnWheelSelectListener(object : OnWheelSelectListener() {
                override fun sureClick(
                    t: String,
                    position: Int,
                    t2: String?,
                    position2: Int?,
                    t3: String?,
                    position3: Int?
                ) {
                    circle_tv.text = t
                    // Removes the day suffix before parsing. For example, the label for 28 days
                    // becomes 28.
                    cycleDay = t.replace("天", "").toInt()
                    // Opens the next picker, the period length, so the user moves through the
                    // steps in order.
                    duration_layout.performClick()
                }

            })
            bottomWheelFragment.show(supportFragmentManager, null)
        }
        duration_layout.setOnClickListener {
            val dataList = ArrayList<String>()
            (2..15).forEach { dataList.add("${it}天") }
            val tag =
                if (dataList.indexOf(duration_tv.text) == -1) 5 else dataList.indexOf(duration_tv.text)
            val bottomWheelFragment = BottomWheelFragment.newInstance(
                "月经持续天数",
                dataList, tag
            )
            bottomWheelFragment.setOnWheelSelectListener(object : OnWheelSelectListener() {
                override fun sureClick(
                    t: String,
                    position: Int,
                    t2: String?,
                    position2: Int?,
                    t3: String?,
                    position3: Int?
                ) {
                    duration_tv.text = t
                    // Parsed the same way as cycleDay. The range 2 to 15 never gives the unset
                    // value zero.
                    durationDay = t.replace("天", "").toInt()
                    end_period_layout.performClick()
                }

            })
            bottomWheelFragment.show(supportFragmentManager, null)
        }
        end_period_layout.setOnClickListener {
            this.apply {
                // The date picker shows only year, month and day. The range ends at the current
                // date, so a future start date cannot be chosen.
                TimePickerBuilder(this, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        val dateStr = getDate_y_M_d(date.time)
                        end_period_tv.text = dateStr
                        // Kept as the formatted string from getDate_y_M_d, and sent to the view
                        // model in that form.
                        mensesStartTime = dateStr
                        age_layout.performClick()
                    }

                })
                    .setCancelColor(ActivityCompat.getColor(this, R.color.text_color_common_7))
                    .setSubmitColor(ActivityCompat.getColor(this, R.color.colorPrimary))
                    .setLineSpacingMultiplier(2f)
                    .setContentTextSize(18)
                    .setSubCalSize(15)
                    .setTitleSize(18)
                    .setTitleText("末次月经开始时间")
                    .setTitleBgColor(Color.WHITE)
                    .setRangDate(null, Calendar.getInstance())
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .build().show()
            }
        }
        age_layout.setOnClickListener {
            val ageList = ArrayList<String>()
            (12..60).forEach { ageList.add(it.toString() + "岁") }
            val index =
                if (ageList.indexOf(age_tv.text) == -1) 18 else ageList.indexOf(age_tv.text)
            val bottomWheelFragment = BottomWheelFragment.newInstance(
                "您的年龄",
                ageList, index
            )
            bottomWheelFragment.setOnWheelSelectListener(object : OnWheelSelectListener() {
                override fun sureClick(
                    t: String,
                    position: Int,
                    t2: String?,
                    position2: Int?,
                    t3: String?,
                    position3: Int?
                ) {
                    age_tv.text = t
                    age = t.replace("岁", "").toInt()
                    time_layout.performClick()
                }

            })
            bottomWheelFragment.show(supportFragmentManager, null)
        }
        time_layout.setOnClickListener {
            val timeData = arrayListOf(
                "一个月", "三个月", "六个月", "一年", "两年", "三年", "三年以上"
            )
            val index =
                if (timeData.indexOf(time_tv.text) == -1) 3 else timeData.indexOf(time_tv.text)
            val bottomWheelFragment = BottomWheelFragment.newInstance(
                "备孕时长",
                timeData, index
            )
            bottomWheelFragment.setOnWheelSelectListener(object : OnWheelSelectListener() {
                override fun sureClick(
                    t: String,
                    position: Int,
                    t2: String?,
                    position2: Int?,
                    t3: String?,
                    position3: Int?
                ) {
                    time_tv.text = t
                    pregnantTime = t
                    // Uses request code 1, which onActivityResult checks to read the chosen plan.
                    // greenChannel skips ARouter interceptors for this route.
                    ARouter.getInstance().build("/plan/activity/list")
                        .greenChannel()
                        .navigation(this@MensesFirstSetActivity, 1)
                }

            })
            bottomWheelFragment.show(supportFragmentManager, null)
        }
        plan_layout.setOnClickListener {
            // Lets the user reopen the plan list directly with the same request code, without
            // going through the picker chain again.
            ARouter.getInstance().build("/plan/activity/list")
                .greenChannel()
                .navigation(this@MensesFirstSetActivity, 1)
        }
        save_tv.setOnClickListener {
            // The checks run in the same order as the picker chain. Only the first missing field
            // is reported, and nothing is sent until all six are set.
            if(cycleDay==0){
                toast("请填写月经周期天数")
                return@setOnClickListener
            }
            if(durationDay==0){
                toast("请填写月经持续天数")
                return@setOnClickListener
            }
            if(mensesStartTime.isNullOrEmpty()){
                toast("请填写末次月经开始时间")
                return@setOnClickListener
            }
            if(age==0){
                toast("请填写您的年龄")
                return@setOnClickListener
            }
            if(pregnantTime.isNullOrEmpty()){
                toast("请填写备孕时长")
                return@setOnClickListener
            }
            if(planId.isNullOrEmpty()){
                toast("请选择备孕计划")
                return@setOnClickListener
            }
            // The regular switch is mapped to 1 when checked and 2 when not.
            val isRegular = if (regular_switch.isChecked) 1 else 2
            // The result comes back through uiState, which startObserve handles.
            mViewModel.setMensesInfo(cycleDay,durationDay,age,isRegular,mensesStartTime,pregnantTime,planId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a result with OK for request code 1 is used. A cancelled pick leaves the
            // previous planId and label as they were.
            requestCode == 1 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    // This stays null if the result lacks an id extra, and the save check then
                    // asks for a plan again.
                    planId = data.getStringExtra("id")
                    plan_tv.text = data.getStringExtra("name")
                }
            }
        }
    }
}
