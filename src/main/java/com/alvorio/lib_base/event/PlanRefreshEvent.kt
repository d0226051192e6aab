/*
 * Carries one optional action string, which is null when none is passed.
 */
package com.alvorio.lib_base.event

data class PlanRefreshEvent (
        val action:String? = null
)
