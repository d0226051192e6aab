/*
 * Carries a required position and a mutable tag, so changing tag changes equals and hashCode.
 */
package com.alvorio.lib_base.event

data class PostDeleteEvent(
    val position: Int,
    var tag: String? = null
)
