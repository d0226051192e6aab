/*
 * Handles a long press on a history row by storing the row index on the activity, finding that
 * row's date TextView and showing a confirm dialog whose sure action deletes by that date.
 */
package com.evvara.yola.module_menses.ui.activity

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.module_menses.R

class MensesHistoryLongClickListener(internal val activity: MensesHistoryActivity) : OnItemLongClickListener {

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // Stored before the dialog opens so that a successful delete removes this row.
        activity.position = position
        // If the row's view is not found or is not a TextView, no dialog is shown.
        val dateTv = activity.adapter.getViewByPosition(position, R.id.date_tv) as? TextView
        dateTv?.let {
            TipDialog(activity)
                    .setMsg("确认要删除这条记录吗？")
                    .setMsgGravity(Gravity.CENTER)
                    .setDialogListener(MensesHistoryDeleteListener(this, it))
                    .show()
        }
        // Returns false, so the long click is reported as not consumed.
        return false
    }
}
