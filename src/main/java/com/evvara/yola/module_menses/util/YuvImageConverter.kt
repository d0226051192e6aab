package com.evvara.yola.module_menses.util

import android.media.Image

/**
 * Camera frame conversion for the strip scanner: a YUV_420_888 [Image] to one byte array,
 * colorFormat 1 = I420 (Y, U, V planes), 2 = NV21 (Y, then V and U interleaved).
 */
object YuvImageConverter {
    fun getDataFromImage(image: Image?, colorFormat: Int): ByteArray {
        if (image == null) return ByteArray(0)
        val width = image.width
        val height = image.height
        val data = ByteArray(width * height * 3 / 2)
        var offset = 0
        image.planes.forEachIndexed { i, plane ->
            val shift = if (i == 0) 0 else 1
            val w = width shr shift
            val h = height shr shift
            val buffer = plane.buffer
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            // NV21 puts V (plane 2) first, then U (plane 1), one byte each in turn.
            var outIndex = if (i == 0) offset else if (colorFormat == 2) width * height + (if (i == 2) 0 else 1) else offset
            val outStep = if (i != 0 && colorFormat == 2) 2 else 1
            for (row in 0 until h) {
                for (col in 0 until w) {
                    data[outIndex] = buffer.get(row * rowStride + col * pixelStride)
                    outIndex += outStep
                }
            }
            if (colorFormat != 2 || i == 0) offset += w * h
        }
        return data
    }
}
