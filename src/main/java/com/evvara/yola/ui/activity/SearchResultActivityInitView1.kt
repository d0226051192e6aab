/*
 * Exposes one SearchResultActivity's keyword as a readable and writable property reference bound
 * to that instance.
 */
package com.evvara.yola.ui.activity

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SearchResultActivityInitView1(receiver: SearchResultActivity) :
  MutablePropertyReference0Impl(receiver, SearchResultActivity::class.java, "keyword", "getKeyword()Ljava/lang/String;", 0) {
  /**
   * Reading before keyword is set throws, just as reading the lateinit property directly would.
   */
  override fun get(): Any? = (receiver as SearchResultActivity).keyword

  /**
   * A non-String value, including null, fails the cast.
   */
  override fun set(value: Any?) {
    (receiver as SearchResultActivity).keyword = value as String
  }
}
