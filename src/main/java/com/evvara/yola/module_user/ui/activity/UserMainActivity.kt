/*
 * Hosts UserHomeFragment: initView adds a new instance without a tag into the layout's
 * R.id.container view and commits the transaction.
 */
package com.evvara.yola.module_user.ui.activity

import com.alvorio.lib_base.base.BaseActivity
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.ui.fragment.UserHomeFragment

class UserMainActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_main
    }

    override fun initView() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, UserHomeFragment(), null)
            .commit()
    }
}
