/*
 * Declares a suspending CoroutineScope extension invoke taking a Throwable, with an empty body.
 */
package com.evvara.yola.module_social.model

import kotlinx.coroutines.CoroutineScope

class ShareInfoCatch {
    suspend  operator fun CoroutineScope.invoke(e: Throwable){

    }
}
