/*
 * Shared callback given to subscribeUserBlock; takes a String, does nothing.
 */
package com.evvara.yola.model

val SubscribeUserNoOpCallback: (String) -> Unit = {}
