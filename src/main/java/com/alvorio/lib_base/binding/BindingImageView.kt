/*
 * Lets layouts set an image URL, a corner radius and a circle crop, each possibly null, through
 * ImageView.loadImage.
 */
package com.alvorio.lib_base.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.alvorio.lib_base.util.loadImage

/**
 * 加载图片，cornerRadius 为圆角（dp），circle 为 true 时裁成圆形
 */
@BindingAdapter(value = ["url", "cornerRadius", "circle"], requireAll = false)
fun loadImage(imageView: ImageView, url: String?, cornerRadius: Int?, circle: Boolean?) {
    imageView.loadImage(url, cornerRadius, circle)
}
