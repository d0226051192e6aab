/*
 * Shows a PostFragment on its own screen, placing it in the container view of this activity's
 * layout.
 */
package com.evvara.yola.module_social.ui.activity

import com.alvorio.lib_base.base.BaseActivity
import com.evvara.yola.module_social.R
import com.evvara.yola.module_social.ui.fragment.PostFragment

class ModuleTestActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_module_test

    override fun initView() {
        // Using replace removes any fragment already in R.id.container before the new PostFragment
        // is added.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, PostFragment())
            .commit()
    }
}
