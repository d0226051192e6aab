/*
 * Holds a JPEG data-URI prefix and encodes bytes to Base64 without line breaks.
 */
package com.alvorio.lib_base.util

import android.util.Base64

object Base64Utils {

    /**
     * 图片base64的前缀
     */
    const val type = "data:image/jpeg;base64,"

    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
