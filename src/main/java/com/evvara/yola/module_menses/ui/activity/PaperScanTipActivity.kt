/*
 * Static tip page that only supplies its layout and sets up no views.
 */
package com.evvara.yola.module_menses.ui.activity

import com.alvorio.lib_base.base.BaseActivity
import com.evvara.yola.module_menses.R

/**
 * 试纸扫描提示页面
 */
class PaperScanTipActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_paper_scan_tip
    }

    override fun initView() {
    }
}
