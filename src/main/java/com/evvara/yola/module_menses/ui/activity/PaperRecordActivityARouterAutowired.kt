/*
 * Copies the "position" int extra from the activity's own intent into its position field. ARouter
 * runs it when the activity calls inject(this).
 */
package com.evvara.yola.module_menses.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by name: activity class name + "$$ARouter$$Autowired"
class `PaperRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute =
            `object` as PaperRecordActivity
        // Passes the field's current value as the default, so a missing extra leaves position
        // unchanged.
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
    }
}
