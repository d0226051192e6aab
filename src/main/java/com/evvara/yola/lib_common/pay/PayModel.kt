/*
 * Asks ApiCommon.service for an order's payment parameters on the IO side, then hands them to
 * openWxPay or openAliPay from PayUtil. Both flows share one loading dialog. It is shown before
 * the request and dismissed on success, on a failed response, or in the error block passed to
 * launchOnMain.
 */
package com.evvara.yola.lib_common.pay

import android.app.Activity
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.lib_common.api.ApiCommon

class PayModel(val activity: Activity) : BaseViewModel() {

    /**
     * Built only on first show, against the activity given to the constructor.
     */
    private val loadingDialog by lazy { LoadingDialog(activity) }

    fun wechatPay(orderNumber: String) {
        launchOnMain({
            loadingDialog.show()
            // The result is used only after this block returns, so the dialog stays visible for
            // the whole request.
            val result = launchOnIO {
                ApiCommon.service.getOrderPayWechat(orderNumber)
            }
            result.handlingHttpResponse(
                {
                    loadingDialog.dismiss()
                    activity.openWxPay(it)
                },
                {
                    loadingDialog.dismiss()
                }
            )
        }, {
            loadingDialog.dismiss()
        })
    }

    fun aliPay(orderNumber: String) {
        launchOnMain({
            loadingDialog.show()
            // Same flow as wechatPay, with the Alipay endpoint and launcher.
            val result = launchOnIO {
                ApiCommon.service.getOrderPayAli(orderNumber)
            }
            result.handlingHttpResponse(
                {
                    loadingDialog.dismiss()
                    activity.openAliPay(it)
                },
                {
                    loadingDialog.dismiss()
                }
            )
        }, {
            loadingDialog.dismiss()
        })
    }

}
