/*
 * When ARouter injects PasswordUpdateActivity, copies the "type" intent extra into its type field;
 * if the extra is absent, the field keeps its current value, which is 0 by default.
 */
package com.evvara.yola.module_user.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PasswordUpdateActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PasswordUpdateActivity
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
  }
}
