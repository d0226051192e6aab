/*
 * Measures and empties the app's internal and external cache directories. The size is the sum of
 * every regular file under both trees, formatted to two decimals in K, M or G. Clearing deletes
 * the contents but keeps both directories.
 */
package com.alvorio.lib_base.util

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * 缓存大小与清理: 内部和外部缓存目录
 */
object CleanDataUtils {

    fun getTotalCacheSize(context: Context): String =
        formatSize(folderSize(context.cacheDir) + folderSize(context.externalCacheDir))

    fun clearAllCache(context: Context) {
        context.cacheDir.deleteChildren()
        context.externalCacheDir?.deleteChildren()
    }

    private fun File.deleteChildren() {
        listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * A null external cache directory counts as 0 bytes.
     */
    private fun folderSize(dir: File?): Long =
        dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        // Example: 1536 bytes is 1.5 KB and returns 1.50K. Any total under 1024 bytes returns 0K.
        if (kb < 1) return "0K"
        val mb = kb / 1024
        if (mb < 1) return "${BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}K"
        val gb = mb / 1024
        if (gb < 1) return "${BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}M"
        return "${BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}G"
    }
}
