/*
 * Error callback whose invoke has an empty body, discarding the message.
 */
package com.evvara.yola.module_social.model

object ShareInfoIgnoreError : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
