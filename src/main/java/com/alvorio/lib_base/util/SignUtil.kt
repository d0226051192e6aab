/*
 * Builds a request signature by joining the parameters in key order and hashing twice with MD5,
 * the second time with a fixed salt appended. The result is a 32-character lowercase hex string.
 */
package com.alvorio.lib_base.util

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignUtil {


    /**
     * 生成签名
     */
    fun getSignToken(map: Map<String, String>): String {
        val stringBuilder = StringBuilder()
        // toSortedMap orders keys in natural String order, so the signature does not depend on the
        // map's iteration order. For example, {b=2, a=1} is joined as "a1b2".
        map.toSortedMap().forEach {
            stringBuilder.append(it.key).append(it.value)
        }
        val md5value = getMD5Value(stringBuilder.toString())
        return getMD5Value(md5value + "YOUR_SIGN_SALT")
    }

    /**
     * 获得32位md5值
     */
    private fun getMD5Value(sSecret: String): String {
        val md5Code = StringBuffer("")
        try {
            val bmd5 = MessageDigest.getInstance("MD5")
            bmd5.update(sSecret.toByteArray(Charset.forName("UTF-8")))
            val temp = bmd5.digest()
            var i = 0
            while (i < temp.size) {
                // Kotlin bytes are signed, so negative values are shifted into 0..255. Values
                // below 16 get a leading zero so that each byte always yields two hex characters.
                var digit = temp[i].toInt()
                if (digit < 0) {
                    digit += 256
                }
                if (digit < 16) {
                    md5Code.append("0")
                }
                md5Code.append(Integer.toHexString(digit))
                i++
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return md5Code.toString()
    }
}
