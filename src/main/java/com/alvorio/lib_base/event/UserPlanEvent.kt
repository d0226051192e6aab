/*
 * Wraps one optional UserPlan, which defaults to null when omitted.
 */
package com.alvorio.lib_base.event

data class UserPlanEvent(
       val plan:UserPlan ?= null
)
