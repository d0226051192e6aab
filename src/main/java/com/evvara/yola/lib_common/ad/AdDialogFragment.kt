/*
 * Shows one ad image in a dialog, with the AdBean passed in through newInstance's arguments. When
 * the view is created it logs event "0". Tapping the close area logs "1" and dismisses. Tapping
 * the image navigates by the ad's type and link and then dismisses. onStart makes the dialog
 * non-cancelable and transparent-backed, at 60% of the screen width.
 */
package com.evvara.yola.lib_common.ad

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.util.loadImage
import com.evvara.yola.lib_common.R
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.lib_common.util.streamNavigation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ad_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "bean" argument nothing is logged or bound, and the layout stays as inflated.
        arguments?.getParcelable<AdBean>("bean")?.let { data ->
            addLog(data.ad_id, "0")
            this.view!!.findViewById<RoundedImageView>(R.id.image_iv).loadImage(data.ad_img)
            this.view!!.findViewById<FrameLayout>(R.id.cancel_layout).setOnClickListener {
                addLog(data.ad_id, "1")
                dismiss()
            }
            this.view!!.findViewById<RoundedImageView>(R.id.image_iv).setOnClickListener {
                // A tap on the image navigates but sends no log event.
                streamNavigation(requireContext(), data.ad_type, data.ad_link)
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, when the dialog window exists, so these changes take effect.
        // setCancelable(false) stops back presses and outside taps from closing it.
        dialog?.window?.also { window ->
            setCancelable(false)
            // 获取屏幕大小
            val displaySize = Point()
            window.windowManager.defaultDisplay.getSize(displaySize)
            // 设置dialog的背景透明
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            val wlp = window.attributes
            // For example, a 1080-pixel-wide screen gives a 648-pixel-wide dialog, while the
            // height is left unchanged.
            wlp.width = (displaySize.x * 0.6f).toInt()
            window.attributes = wlp
        }
    }

    companion object {
        /**
         * Use this instead of the constructor so the ad reaches onViewCreated through the "bean"
         * argument, which survives fragment recreation.
         */
        fun newInstance(bean: AdBean): AdDialogFragment {
            val adDialog = AdDialogFragment()
            val dataBundle = Bundle()
            dataBundle.putParcelable("bean", bean)
            adDialog.arguments = dataBundle
            return adDialog
        }
    }

    /**
     * 广告埋点
     *   @param   adId 广告id
     *   @param   type 事件
     */
    private fun addLog(adId: String, type: String) {
        // The call is queued asynchronously, and both its response and any failure are ignored, so
        // logging never affects the dialog.
        ApiCommon.service.adAddLog(adId, type).enqueue(
            object : Callback<BaseBean<Any>> {
                override fun onResponse(
                    call: Call<BaseBean<Any>>,
                    response: Response<BaseBean<Any>>
                ) {

                }

                override fun onFailure(call: Call<BaseBean<Any>>, t: Throwable) {

                }

            }
        )
    }
}
