/*
 * Holds a single card image URL in cardUrl.
 */
package com.evvara.yola.module_menses.bean

data class PaperImageCardBean(val cardUrl:String)
