/*
 * Shared callback given to unLikePostBlock; takes a String, does nothing.
 */
package com.evvara.yola.model

val UnLikePostNoOpCallback: (String) -> Unit = {}
