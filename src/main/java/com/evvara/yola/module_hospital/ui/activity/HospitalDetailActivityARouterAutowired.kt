/*
 * Copies the "hospitalId" string extra from a HospitalDetailActivity's intent into its hospitalId
 * field. The activity calls it through ARouter.inject before its base onCreate. The object passed
 * in must be a HospitalDetailActivity, or the cast fails.
 */
package com.evvara.yola.module_hospital.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HospitalDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
        )
        val substitute = `object` as HospitalDetailActivity
        // If the extra is absent, the field stays unassigned.
        substitute.intent.getStringExtra("hospitalId")?.let { substitute.hospitalId = it }
    }
}
