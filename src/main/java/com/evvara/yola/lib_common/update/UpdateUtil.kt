/*
 * Asks the server whether a build newer than the installed one exists, sets the shared NEW_VERSION
 * flag from the answer, and if it is newer shows a dialog whose confirm button opens version_url.
 */
package com.evvara.yola.lib_common.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.constant.NEW_VERSION
import com.alvorio.lib_base.util.getAppVersionCode
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AppUpdateInfoBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 检查更新: 服务器版本号高于本机时提示更新(强制更新时不能取消), showLatest为true时没有新版本也提示
 */
fun checkUpdate(activity: Activity, showLatest: Boolean = false) {
    val versionCode = getAppVersionCode(activity)
    ApiCommon.service.getAppUpdate(versionCode.toString()).enqueue(object : Callback<BaseBean<AppUpdateInfoBean>> {
        override fun onResponse(call: Call<BaseBean<AppUpdateInfoBean>>, response: Response<BaseBean<AppUpdateInfoBean>>) {
            // Any status other than 0, or a missing body as on an HTTP error, leaves info null.
            val info = response.body()?.takeIf { it.status == 0 }?.data
            // Set on every response. version_number is parsed as an Int, with a non-number
            // counting as 0; for example, local 12 with "13" gives true, and with "abc" gives
            // false.
            NEW_VERSION = info != null && (info.version_number.toIntOrNull() ?: 0) > versionCode
            if (!NEW_VERSION) {
                if (showLatest) toast("已是最新版本")
                return
            }
            // The flag is already updated even when the dialog is skipped.
            if (activity.isFinishing) return
            // must is passed negated to both the cancel-button and the auto-dismiss setters.
            val must = info!!.version_must == "1"
            TipDialog(activity)
                .setTitle("发现新版本 ${info.version_xs_number}")
                .setMsg(info.version_changelog)
                .setSureText("立即更新")
                .setCancelText("以后再说")
                .setCancelButtonVisible(!must)
                .setSureAutoDismiss(!must)
                .setDialogListener(object : TipDialog.DialogListener {
                    override fun onSure() {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.version_url)))
                    }

                    override fun onCancel() {}
                })
                .show()
        }

        // A failed request leaves NEW_VERSION unchanged.
        override fun onFailure(call: Call<BaseBean<AppUpdateInfoBean>>, t: Throwable) {
            if (showLatest) toast("检查更新失败")
        }
    })
}
