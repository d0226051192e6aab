/*
 * Copies the "position" int extra from the launching intent into CourseOrderActivity.position when
 * ARouter.inject is called on the activity.
 */
package com.evvara.yola.module_course.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by the name "<target class>$$ARouter$$Autowired"
class `CourseOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CourseOrderActivity

        // The field's current value is the fallback, so a missing extra leaves it at 0.
        substitute.position = substitute.intent.getIntExtra(
            "position",
            substitute.position
        )

    }
}
