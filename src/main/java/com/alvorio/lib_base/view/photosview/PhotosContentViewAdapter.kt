/*
 * Base for the callbacks of a photo grid: subclasses must load each image, and may react to taps
 * and long presses on it.
 */
package com.alvorio.lib_base.view.photosview

import android.content.Context
import android.widget.ImageView

/**
 * PhotosContentView 的图片加载与点击回调
 */
abstract class PhotosContentViewAdapter<T> {

    /**
     * Required: puts data into imageView, for example by loading it with an image library.
     */
    abstract fun onDisplayImage(context: Context, imageView: ImageView, data: T)

    open fun onItemImageClick(context: Context, imageView: ImageView, imageViews: List<ImageView>, position: Int, data: T) {
    }

    /**
     * Returning true consumes the long click.
     */
    open fun onItemImageLongClick(context: Context, imageView: ImageView, imageViews: List<ImageView>, position: Int, data: T): Boolean {
        // By default the long click is not consumed and passes on to other handlers.
        return false
    }
}
