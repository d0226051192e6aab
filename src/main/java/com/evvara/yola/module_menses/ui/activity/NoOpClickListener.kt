/*
 * A stateless shared listener; onClick accepts a null view and returns without doing anything.
 */
package com.evvara.yola.module_menses.ui.activity

import android.view.View

/**
 * 不做任何处理的点击监听
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
