/*
 * Assigns the paths string list from a PostReleaseActivity's launch intent to its paths field,
 * after casting the target to that activity.
 */
package com.evvara.yola.module_social.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按类名查找此注入器
class `PostReleaseActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PostReleaseActivity
    // A missing extra, or one that is not a string list, gives null, and paths keeps its current
    // value.
    substitute.intent.getStringArrayListExtra("paths")?.let { substitute.paths = it }
  }
}
