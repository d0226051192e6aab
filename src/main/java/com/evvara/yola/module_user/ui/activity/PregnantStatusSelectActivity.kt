/*
 * A popup-sized screen lets the user pick one of three pregnancy statuses and returns the choice
 * to the caller. toActivity starts it for result with the current status and a list of status
 * beans. onCreate fills three fixed rows from the first three list entries and marks the row whose
 * status matches. Row clicks update mLabel, mStatus and the check marks; confirm sends both back
 * with RESULT_OK, while close finishes without setting a result.
 */
package com.evvara.yola.module_user.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.Fragment
import com.alvorio.lib_base.util.loadImage
import com.evvara.yola.lib_common.bean.PregnantStatusBean
import com.evvara.yola.module_user.R
import kotlinx.android.synthetic.main.activity_pregnant_status_select.*

/**
 * 怀孕状态选择页面
 */
class PregnantStatusSelectActivity : Activity() {

    private var mLabel: String? = null
    // Stays 0 unless the list fills all three rows or a row is clicked.
    private var mStatus: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pregnant_status_select)
        //设置宽度
        val mDisplayMetrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getRealMetrics(mDisplayMetrics)
        val mRealWidth = mDisplayMetrics.widthPixels
        val mLayoutParams = layout.layoutParams
        // Width is 70% of the full display width, so a 1080 px screen gives 756 px.
        mLayoutParams.width = (mRealWidth * 0.7F).toInt()
        layout.layoutParams = mLayoutParams
        status_layout_1.setOnClickListener {
            mLabel = status_tv_1.text.toString()
            // If the tag is not an Int, the click stops here: mLabel has already taken this row's
            // text, but mStatus and the check marks are unchanged.
            mStatus = status_tv_1.tag as? Int ?: return@setOnClickListener
            status_check_iv_1.visibility = View.VISIBLE
            status_check_iv_2.visibility = View.GONE
            status_check_iv_3.visibility = View.GONE
        }
        status_layout_2.setOnClickListener {
            mLabel = status_tv_2.text.toString()
            mStatus = status_tv_2.tag as? Int ?: return@setOnClickListener
            status_check_iv_1.visibility = View.GONE
            status_check_iv_2.visibility = View.VISIBLE
            status_check_iv_3.visibility = View.GONE
        }
        status_layout_3.setOnClickListener {
            mLabel = status_tv_3.text.toString()
            mStatus = status_tv_3.tag as? Int ?: return@setOnClickListener
            status_check_iv_1.visibility = View.GONE
            status_check_iv_2.visibility = View.GONE
            status_check_iv_3.visibility = View.VISIBLE
        }
        // mLabel can still be null here if no row matched the passed status and none was clicked.
        sure_tv.setOnClickListener {
            val intent = Intent()
            intent.putExtra("label", mLabel)
            intent.putExtra("status", mStatus)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        close_iv.setOnClickListener { finish() }
        val statusList = intent.getParcelableArrayListExtra<PregnantStatusBean>("statusList")
        if (!statusList.isNullOrEmpty()) {
            // A list with one or two entries throws at the first missing index. The rows already
            // filled keep their values, and this block marks no row.
            try {
                status_tv_1.text = statusList[0].label
                status_tv_1.tag = statusList[0].status
                status_iv_1.loadImage(statusList[0].image)
                status_tv_2.text = statusList[1].label
                status_tv_2.tag = statusList[1].status
                status_iv_2.loadImage(statusList[1].image)
                status_tv_3.text = statusList[2].label
                status_tv_3.tag = statusList[2].status
                status_iv_3.loadImage(statusList[2].image)
                // Falls back to 1 when the caller passed no status.
                val status = intent.getIntExtra("status", 1)
                mStatus = status
                // If no entry's status matches, mStatus keeps the passed value, but mLabel stays
                // null and no check mark is shown.
                when {
                    status == statusList[0].status -> {
                        mLabel = statusList[0].label
                        status_check_iv_1.visibility = View.VISIBLE
                        status_check_iv_2.visibility = View.GONE
                        status_check_iv_3.visibility = View.GONE
                    }

                    status == statusList[1].status -> {
                        mLabel = statusList[1].label
                        status_check_iv_1.visibility = View.GONE
                        status_check_iv_2.visibility = View.VISIBLE
                        status_check_iv_3.visibility = View.GONE
                    }

                    status == statusList[2].status -> {
                        mLabel = statusList[2].label
                        status_check_iv_1.visibility = View.GONE
                        status_check_iv_2.visibility = View.GONE
                        status_check_iv_3.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun toActivity(fragment: Fragment, status: Int, statusList: ArrayList<PregnantStatusBean>) {
            val intent = Intent(fragment.context, PregnantStatusSelectActivity::class.java)
            intent.putExtra("status", status)
            intent.putParcelableArrayListExtra("statusList", statusList)
            // Request code 1 comes back to the fragment's onActivityResult with the "label" and
            // "status" extras.
            fragment.startActivityForResult(intent, 1)
        }
    }
}
