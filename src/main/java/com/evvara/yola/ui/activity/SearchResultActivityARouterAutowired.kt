/*
 * Copies the "keyword" string extra from a SearchResultActivity's intent into its keyword
 * property. When the extra is missing, the property stays uninitialized.
 */
package com.evvara.yola.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 用于注入ARouter参数和service，ARouter按类名查找此类
 */
class `SearchResultActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target that is not a SearchResultActivity throws ClassCastException here.
    val substitute = target as SearchResultActivity
    substitute.intent.getStringExtra("keyword")?.let {
      substitute.keyword = it
    }
  }
}
