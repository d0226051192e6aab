/*
 * Sets ReportDetailActivity's applyId and position from the launching Intent's string extras, and
 * leaves a field unset when its extra is missing.
 */
package com.evvara.yola.module_hospital.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name when injecting ReportDetailActivity
class `ReportDetailActivity$$ARouter$$Autowired`:ISyringe {

    private var serializationService: SerializationService?=null

    override fun inject(target: Any?) {
        serializationService= ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a ReportDetailActivity fails this cast with a ClassCastException.
        val activity:ReportDetailActivity= target as ReportDetailActivity
        activity.intent.getStringExtra("applyId")?.let { activity.applyId = it }
        activity.intent.getStringExtra("position")?.let { activity.position = it }
    }

}
