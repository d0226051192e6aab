/*
 * Copies the launch intent's extras into a LoginCodeActivity: five strings and one bundle, each
 * under the key that matches its field.
 */
package com.evvara.yola.module_user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginCodeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target of any other type fails this cast with a ClassCastException.
    val substitute = target as LoginCodeActivity
    // A field is written only when its extra is present, so a missing key leaves the field's
    // default in place.
    substitute.getIntent().getStringExtra("phone")?.let { substitute.phone = it }
    substitute.getIntent().getStringExtra("nationId")?.let { substitute.nationId = it }
    substitute.getIntent().getStringExtra("nationCode")?.let { substitute.nationCode = it }
    substitute.getIntent().getStringExtra("nationName")?.let { substitute.nationName = it }
    substitute.getIntent().getStringExtra("path")?.let { substitute.path = it }
    substitute.getIntent().getBundleExtra("bundle")?.let { substitute.bundle = it }
  }
}
