/*
 * A saved search term and its time, stored through LitePal.
 */
package com.evvara.yola.bean

import org.litepal.crud.LitePalSupport

data class HistorySearchBean(var name: String, var time: Long) : LitePalSupport() {}
