/*
 * Fills UserHomePageActivity's userId from the launching intent's "userId" extra when that extra
 * is present. A missing extra leaves the field unassigned.
 */
package com.evvara.yola.module_social.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserHomePageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if anything other than a UserHomePageActivity is passed in.
        val substitute = `object` as UserHomePageActivity
        substitute.getIntent().getStringExtra("userId")?.let { substitute.userId = it }
    }
}
