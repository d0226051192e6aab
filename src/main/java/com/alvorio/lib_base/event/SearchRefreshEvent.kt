/*
 * Carries one optional keyword string, which is null when none is passed.
 */
package com.alvorio.lib_base.event

data class SearchRefreshEvent(
       val keyword:String? = null
)
