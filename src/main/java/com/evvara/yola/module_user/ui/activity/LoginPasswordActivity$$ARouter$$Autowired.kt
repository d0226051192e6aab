/*
 * Copies the launch intent's "bundle" and "path" extras into the LoginPasswordActivity fields of
 * the same names.
 */
package com.evvara.yola.module_user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginPasswordActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LoginPasswordActivity
    // An absent extra reads as null and is skipped, leaving that field's default unchanged.
    substitute.getIntent().getBundleExtra("bundle")?.let { substitute.bundle = it }
    substitute.getIntent().getStringExtra("path")?.let { substitute.path = it }
  }
}
