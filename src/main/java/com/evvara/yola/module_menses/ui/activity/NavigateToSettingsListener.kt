/*
 * Sure action of the setup prompt: opens MensesFirstSetActivity and finishes the calendar
 * activity, so pressing back does not return to it.
 */
package com.evvara.yola.module_menses.ui.activity

import android.content.Intent
import com.alvorio.lib_base.view.TipDialog

internal class NavigateToSettingsListener(private val observer: MensesInfoObserver
) : TipDialog.DialogListener {

    override fun onSure() {
        val intent = Intent(observer.activity, MensesFirstSetActivity::class.java)
        observer.activity.startActivity(intent)
        observer.activity.finish()
    }

    override fun onCancel() {
    }
}
