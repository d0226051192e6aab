/*
 * Shows one plan item as a popup sized to 70% of the screen width, filled from the item's JSON
 * alert text, and lets the user mark the item done. start() packs the PlanItemBean into the "bean"
 * extra, and initView reads it back. initView fills in the title, message and image, then disables
 * the confirm button when the item is already done or its time is out of range. Tapping confirm
 * calls the model's todayPlanItemFinish with the item id. startObserve watches finishStatus and,
 * on success, toasts, posts PlanRefreshEvent and closes.
 */
package com.evvara.yola.module_plan.ui.activity

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.event.PlanRefreshEvent
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_Date
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.bean.PlanItemBean
import com.evvara.yola.module_plan.databinding.ActivityPlanTipDialogBinding
import com.evvara.yola.module_plan.model.PlanModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PlanTipDialogActivity : BaseVMActivity<PlanModel, ActivityPlanTipDialogBinding>() {

    /**
     * Stays null until initView reads the extra; the confirm listener reads it at click time.
     */
    private var bean: PlanItemBean? = null

    companion object {
        /**
         * A null context starts nothing; the bean goes into the intent as a parcelable under the
         * same "bean" key that initView reads.
         */
        fun start(context: Context?, bean: PlanItemBean?) {
            val intent = Intent(context, PlanTipDialogActivity::class.java)
            intent.putExtra("bean", bean)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plan_tip_dialog
    }

    override fun initVM(): PlanModel {
        return PlanModel()
    }

    override fun startObserve(model: PlanModel) {
        model.run {
            finishStatus.observe(this@PlanTipDialogActivity, object :
                Observer<BaseUiState<String>> {
                override fun onChanged(it: BaseUiState<String>) {
                    when {
                        // Success is checked first, so a failure message appears only when
                        // isSuccess is null.
                        it.isSuccess != null -> {
                            toast("已完成")
                            // Lets other screens listening for PlanRefreshEvent reload before this
                            // popup closes.
                            EventBus.getDefault().post(PlanRefreshEvent())
                            finish()
                        }

                        it.isFailed != null -> {
                            toast(it.isFailed)
                        }

                    }
                }

            })
        }
    }

    override fun initView() {
        // getRealMetrics counts the system bars, so a 1080 x 2400 screen gives a 756 px wide, 2400
        // px tall layout.
        val outMetrics = DisplayMetrics()
        val wm = window.windowManager
        wm.defaultDisplay.getRealMetrics(outMetrics)
        val layoutParams = findViewById<ConstraintLayout>(R.id.layout)
            .layoutParams
        layoutParams.width = (outMetrics.widthPixels * 0.7f).toInt()
        layoutParams.height = outMetrics.heightPixels
        findViewById<ConstraintLayout>(R.id.layout).layoutParams = layoutParams

        // The close icon starts hidden and is shown only in the branches below that disable the
        // confirm button.
        findViewById<ImageView>(R.id.close_iv).visibility = View.GONE
        bean = intent.getParcelableExtra("bean")
        bean?.run {
            if (!item_alert.isNullOrEmpty()) {
                try {
                    // Malformed JSON is caught below and the views keep their layout defaults;
                    // optString gives an empty string for a missing key.
                    val json = JSONObject(item_alert)
                    val title = json.optString("title")
                    val msg = json.optString("msg")
                    val img = json.optString("img")
                    findViewById<TextView>(R.id.title_tv).text = title
                    findViewById<TextView>(R.id.tip_tv).text = msg
                    findViewById<ImageView>(R.id.content_iv).loadImage(img)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A status of "1" marks the item as done, so it cannot be confirmed twice.
            if (item_status == "1") {
                findViewById<TextView>(R.id.sure_tv).isEnabled = false
                findViewById<TextView>(R.id.sure_tv).text = "已完成"
                findViewById<ImageView>(R.id.close_iv).visibility = View.VISIBLE
            } else {
                // Only allowed within two hours around the planned time
                if ((System.currentTimeMillis() - 60 * 60 * 1000 * 2) > yyyy_MM_dd_HH_mm_ss_2_Date(item_time).time) {
                    findViewById<TextView>(R.id.sure_tv).isEnabled = false
                    findViewById<TextView>(R.id.sure_tv).text = "错过时间了，下次再来"
                    findViewById<ImageView>(R.id.close_iv).visibility = View.VISIBLE
                } else if (System.currentTimeMillis() < yyyy_MM_dd_HH_mm_ss_2_Date(item_time).time - 60 * 60 * 1000 * 2) {
                    findViewById<TextView>(R.id.sure_tv).isEnabled = false
                    findViewById<TextView>(R.id.sure_tv).text = "没到时间，请耐心等待"
                    findViewById<ImageView>(R.id.close_iv).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setListener() {
        findViewById<TextView>(R.id.sure_tv).setOnClickListener {
            // A missing bean or id sends an empty string rather than skipping the call.
            mViewModel.todayPlanItemFinish(bean?.user_plan_item_id.orEmpty())
        }

        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            finish()
        }
    }
}
