/*
 * Writes debug logs under one fixed tag. A null text is logged as the string "null".
 */
package com.alvorio.lib_base.util

import android.util.Log

fun logD(text:String?){
    Log.d("yola_log",text.toString())
}
