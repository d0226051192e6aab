/*
 * A shared listener that opens the paper record screen through ARouter, whatever view was clicked.
 */
package com.evvara.yola.module_menses.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object PaperRecordClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ARouter.getInstance().build("/menses/activity/paper/record").navigation()
    }
}
