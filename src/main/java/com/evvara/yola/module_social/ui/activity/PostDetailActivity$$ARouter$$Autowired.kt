/*
 * Copies the postId, position and tag string extras from the launch intent into a
 * PostDetailActivity's fields. The target must be that activity, or the cast throws
 * ClassCastException. An extra that is missing leaves its field at whatever value it already had.
 */
package com.evvara.yola.module_social.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按类名查找此注入器
class `PostDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PostDetailActivity
    substitute.intent.getStringExtra("postId")?.let { substitute.postId = it }
    // Read with getStringExtra, so a position that was put into the intent as an Int comes back
    // null and the field keeps its value.
    substitute.intent.getStringExtra("position")?.let { substitute.position = it }
    substitute.intent.getStringExtra("tag")?.let { substitute.tag = it }
  }
}
