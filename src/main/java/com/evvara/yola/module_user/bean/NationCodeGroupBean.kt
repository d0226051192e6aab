/*
 * Groups nation codes under one letter label, as returned by getNationCode.
 */
package com.evvara.yola.module_user.bean

data class NationCodeGroupBean(
    val children: List<NationCodeBean>,
    val label: String,
    val letter: String
)
