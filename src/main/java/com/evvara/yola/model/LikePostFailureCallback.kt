/*
 * A function object taking a String and returning Unit; invoking it has no effect.
 */
package com.evvara.yola.model

internal object LikePostFailureCallback: (String) -> Unit {
    override fun invoke(it: String) {

    }
}
