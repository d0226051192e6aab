/*
 * Makes another package's LoginSuccessEvent usable under this package's name.
 */
package com.alvorio.lib_base.event

typealias LoginSuccessEvent = com.evvara.yola.event.LoginSuccessEvent
