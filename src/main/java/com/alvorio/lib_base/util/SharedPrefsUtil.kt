/*
 * Makes another package's SharedPrefsUtil usable under this package's name.
 */
package com.alvorio.lib_base.util

typealias SharedPrefsUtil = com.evvara.yola.tools.SharedPrefsUtil
