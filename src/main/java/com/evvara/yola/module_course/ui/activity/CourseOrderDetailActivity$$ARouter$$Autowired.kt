/*
 * Copies the "orderNumber" intent extra into the activity's orderNumber property.
 */
package com.evvara.yola.module_course.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `CourseOrderDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any): Unit {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CourseOrderDetailActivity
    // The property is assigned only when the extra exists; otherwise the lateinit property stays
    // unset.
    substitute.intent.getStringExtra("orderNumber")?.let { substitute.orderNumber = it }
  }
}
