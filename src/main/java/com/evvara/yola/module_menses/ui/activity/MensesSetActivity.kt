/*
 * Lets the user pick a menstrual cycle length and period length, saves them through the view
 * model, and returns them to the caller. start() passes the current values as "cycleDays" and
 * "durationDays" extras. initView() reads them into the two fields and the two labels. Each row
 * opens a wheel picker whose confirmation updates both the label and the field. Save sends the
 * fields to setMensesInfo(), and a success state in uiState sends the same two values back under
 * the same keys with RESULT_OK.
 */
package com.evvara.yola.module_menses.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.BottomWheelFragment
import com.alvorio.lib_base.view.LoadingDialog
import com.alvorio.lib_base.view.OnWheelSelectListener
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.databinding.ActivityMensesSetBinding
import com.evvara.yola.module_menses.model.MensesFirstSetModel

/**
 *月经期设置
 */
class MensesSetActivity : BaseVMActivity<MensesFirstSetModel, ActivityMensesSetBinding>() {

    companion object {

        /**
         * Launches the screen for a result, so the caller gets the saved values in
         * onActivityResult with this requestCode.
         */
        fun start(activity: Activity, cycleDays: Int, durationDays: Int, requestCode: Int) {
            val intent = Intent(activity, MensesSetActivity::class.java)
            intent.putExtra("cycleDays", cycleDays)
            intent.putExtra("durationDays", durationDays)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Reads the cycle length from a result intent, giving 0 when the key is absent, which is
         * also what this screen treats as "not set".
         */
        fun getCycleDays(intent: Intent): Int {
            return intent.getIntExtra("cycleDays", 0)
        }

        fun getDurationDays(intent: Intent): Int {
            return intent.getIntExtra("durationDays", 0)
        }
    }

    private lateinit var loadingDialog: LoadingDialog
    /**
     * Stays 0 when the launching intent has no extra, and the save button refuses to submit while
     * either field is 0.
     */
    var cycleDay = 0//月经周期
    var durationDay = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_menses_set
    }

    override fun initVM(): MensesFirstSetModel {
        return MensesFirstSetModel()
    }

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        // A missing extra gives 0 here, so the label reads "0天" and the save check later blocks
        // submission.
        cycleDay = intent.getIntExtra("cycleDays", 0)
        durationDay = intent.getIntExtra("durationDays", 0)
        findViewById<TextView>(R.id.circle_tv).text = String.format("%d天", cycleDay)
        findViewById<TextView>(R.id.duration_tv).text = String.format("%d天", durationDay)
    }

    override fun startObserve(model: MensesFirstSetModel) {
        // Branches are checked in order, so a state with the loading flag set never reaches the
        // failure, error or success handling.
        model.uiState.observe(this, object : Observer<BaseUiState<Any>> {
            override fun onChanged(mState: BaseUiState<Any>) {
                if (mState.isShowLoading) {
                    loadingDialog.show()//请求开始时，显示loading...
                } else if (mState.isFailed != null) {
                    loadingDialog.dismiss()//请求失败，隐藏loading...
                    toast(mState.isFailed!!)//显示错误信息
                } else if (mState.isError != null) {
                    loadingDialog.dismiss()//请求异常，隐藏loading...
                    toast(mState.isError!!)//显示错误信息
                } else if (mState.isSuccess != null) {
                    loadingDialog.dismiss()//请求成功，隐藏loading...
                    toast("保存成功")
                    // The result carries the field values sent to setMensesInfo, unless a picker
                    // changed a field while the request was in flight.
                    val intent = Intent().apply {
                        putExtra("cycleDays", cycleDay)
                        putExtra("durationDays", durationDay)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    // Finishing only after a success keeps the screen open on failure or error, so
                    // the user can retry.
                    finish()
                }
            }
        })
    }

    override fun setListener() {
        super.setListener()
        findViewById<ConstraintLayout>(R.id.circle_layout).setOnClickListener {
            val data = arrayListOf<String>()
            // Offers 20 to 99 days, giving 80 entries.
            for (i in 20..99) {
                data.add("" + i + "天")
            }
            // Looks up the label's current text in the list to preselect the wheel. If the label
            // shows "0天", which is not in the list, the index falls back to 8, which is "28天".
            var selectIndex = data.indexOf(findViewById<TextView>(R.id.circle_tv).text)
            if (selectIndex == -1) selectIndex = 8
            val frag = BottomWheelFragment.newInstance("月经周期天数", data, selectIndex)
            frag.setOnWheelSelectListener(object : OnWheelSelectListener() {
                override fun sureClick(
                    item1: String,
                    position1: Int,
                    item2: String?,
                    position2: Int?,
                    item3: String?,
                    position3: Int?
                ) {
                    findViewById<TextView>(R.id.circle_tv).text = item1
                    // Strips the day suffix to get the number back, for example "28天" becomes 28.
                    cycleDay = item1.replace("天", "").toInt()
                }

            })
            frag.show(supportFragmentManager, null)
        }
        findViewById<ConstraintLayout>(R.id.duration_layout).setOnClickListener {
            val data = arrayListOf<String>()
            // Offers 2 to 15 days, giving 14 entries.
            for (i in 2..15) {
                data.add("" + i + "天")
            }
            var selectIndex = data.indexOf(findViewById<TextView>(R.id.duration_tv).text)
            // Fallback index 5 preselects "7天" when the label's text is not in the list.
            if (selectIndex == -1) selectIndex = 5
            val frag = BottomWheelFragment.newInstance("月经持续天数", data, selectIndex)
            frag.setOnWheelSelectListener(object : OnWheelSelectListener() {
                override fun sureClick(
                    item1: String,
                    position1: Int,
                    item2: String?,
                    position2: Int?,
                    item3: String?,
                    position3: Int?
                ) {
                    findViewById<TextView>(R.id.duration_tv).text = item1
                    durationDay = item1.replace("天", "").toInt()
                }

            })
            frag.show(supportFragmentManager, null)
        }

        findViewById<TextView>(R.id.save_tv).setOnClickListener {
            if (cycleDay == 0) {
                toast("请填写月经周期天数")
                return@setOnClickListener
            }
            if (durationDay == 0) {
                toast("请填写月经持续天数")
                return@setOnClickListener
            }
            // Sends the values to the view model. The outcome arrives only through the uiState
            // observer set in startObserve.
            mViewModel.setMensesInfo(cycleDay, durationDay)
        }
    }

}
