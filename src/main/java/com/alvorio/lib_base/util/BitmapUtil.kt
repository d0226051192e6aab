/*
 * Renders a view into a new ARGB bitmap of its current size, and compresses a bitmap to JPEG bytes
 * at quality 100.
 */
package com.alvorio.lib_base.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.ByteArrayOutputStream

/**
 * 把View当前的样子画成图片
 */
fun View.getBitmapByView(): Bitmap {
    // The view must already be laid out, because createBitmap throws for a zero width or height.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

fun Bitmap.bitmap2Bytes(): ByteArray {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 100, out)
    return out.toByteArray()
}
