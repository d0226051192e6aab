/*
 * Screen that edits a free-text remark for one calendar day and hands it back to the caller. The
 * caller launches it through start, which packs the day and any existing remark into the intent.
 * initView reads both back to fill the date header and the text field. Save returns the edited
 * text under the same "remark" key with RESULT_OK, while back finishes without setting a result,
 * so the caller gets a cancel.
 */
package com.evvara.yola.module_menses.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.haibin.calendarview.Calendar
import com.alvorio.lib_base.base.BaseActivity
import com.evvara.yola.module_menses.R
import kotlinx.android.synthetic.main.activity_remark_add.*

class RemarkAddActivity : BaseActivity(true) {

    // Lunar month labels indexed by month minus one; lunar month 1 reads index 0, and only months
    // 1 to 12 have a label.
    private val num = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二")

    override fun getLayoutId(): Int  = R.layout.activity_remark_add

    override fun initPre() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
    }

    override fun initView() {
        // as? yields null when the extra is absent or of another type; the header then stays empty
        // but the remark still loads.
        val calendar = intent.getSerializableExtra("calendar") as? Calendar
        calendar?.let {
            // Month 3, day 7 gives "03月7日": the month is zero-padded, the day is not.
            date_tv.text = String.format("%02d月%d日", calendar.month, calendar.day)
            week_tv.text = calendar.weekText
            lunar_tv.text =
                String.format("农历%s月%s", num[calendar.lunarCalendar.month - 1], calendar.lunar)
        }
        val remark = intent.getStringExtra("remark")
        remark_et.setText(remark)
        remark_et.requestFocus()
    }

    override fun setListener() {
        back_btn.setOnClickListener {
            finish()
        }
        save_tv.setOnClickListener {
            val intent = Intent()
            intent.putExtra("remark", remark_et.text.toString())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        fun start(activity: Activity, requestCode: Int, calendar: Calendar, remark: String?) {
            val intent = Intent(activity, RemarkAddActivity::class.java)
            intent.putExtra("calendar", calendar)
            intent.putExtra("remark", remark)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
