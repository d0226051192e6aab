/*
 * Loads images into an ImageView with Glide, using a shared placeholder tinted to the app
 * background color and a fixed error drawable. Rounded-corner or circle cropping is chosen per
 * call from the optional arguments.
 */
package com.alvorio.lib_base.util

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.alvorio.lib_base.R

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * One drawable is shared by every loadImage call, and its color is reset at the start of each
 * call.
 */
private val placeholder = ColorDrawable()

/**
 *图片加载
 */
fun ImageView?.loadImage(
    url: Any?,
    cornerRadius: Int? = null,
    circle: Boolean? = null
) {
    this ?: return
    placeholder.color = ContextCompat.getColor(this@loadImage.context, R.color.color_bg)
    val options = RequestOptions
        .errorOf(R.drawable.ic_image_placeholder_square)
        .placeholder(placeholder)
        .let {
            // The radius is given in dp and converted to px. CenterCrop is added before the
            // rounding only when the view already uses CENTER_CROP, so the corners are cut after
            // cropping.
            val radius = cornerRadius ?: return@let it
            val radiusPx: Int = dp2px(this@loadImage.context, radius.toFloat()).toInt()
            if (scaleType != ImageView.ScaleType.CENTER_CROP) {
                it.optionalTransform(MultiTransformation(RoundedCornersTransformation(radiusPx, 0)))
            } else {
                it.optionalTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(radiusPx, 0)))
            }
        }
        .let {
            // Circle cropping is added on top of any rounding, and only when circle is true.
            val shouldCircleCrop = circle ?: return@let it
            if (!shouldCircleCrop) return@let it
            return@let it.optionalCircleCrop()
        }
    Glide.with(this).load(url).apply(options).into(this)
}
