/*
 * Sure action of the delete dialog: asks the activity's view model to delete the record by its
 * shown date text and the current type name.
 */
package com.evvara.yola.module_menses.ui.activity

import android.widget.TextView
import com.alvorio.lib_base.view.TipDialog

class MensesHistoryDeleteListener(private val longClickListener: MensesHistoryLongClickListener,
                                  private val dateTv: TextView) : TipDialog.DialogListener {

    override fun onSure() {
        longClickListener.activity.mViewModel.deleteMensesInfo(dateTv.text.toString(),
                longClickListener.activity.type.name)
    }

    override fun onCancel() {
    }
}
