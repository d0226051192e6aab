/*
 * Decides whether the preview can animate in at once, then loads the bitmap into one of two views.
 * It first asks Glide, on the IO dispatcher, for a disk-cached copy of url, without any network
 * access; a miss or an error leaves r null. If there is neither a cached file nor a Uri, the
 * background goes opaque and a progress bar shows. Otherwise the SmoothImageView auto animation
 * starts at once and "animator" is set false in bundle.
 */
package com.alvorio.lib_base.components.imagepreview

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.alvorio.lib_base.R
import com.alvorio.lib_base.util.getScreenPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImagePreviewFragment.loadImage(imageInfo: ImageInfo, animator: Boolean, bundle: Bundle) {
	var r: File? = null
	if (!imageInfo.url.isNullOrEmpty()) {
		withContext(Dispatchers.IO) {
			// With onlyRetrieveFromCache, get() throws on a cache miss instead of downloading, and
			// the catch turns that into null.
			r = try {
				Glide.with(this@loadImage)
					.downloadOnly()
					.load(imageInfo.url)
					.apply(RequestOptions().onlyRetrieveFromCache(true))
					.submit()
					.get()
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
		}
	}

	//没有硬盘缓存 播放loading动画
	if (r == null && imageInfo.uri == null) {
		// Alpha 1 makes the listener paint a fully opaque background behind the spinner.
		listener?.alphaChange(1f)
		view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
	} else {//有硬盘缓存，直接播放动画
		view!!.findViewById<SmoothImageView>(R.id.image_iv).setAutoAnimator(animator)
		bundle.putBoolean("animator", false)
	}
	// This is the real display load, and it may use the network. It loads url when url is
	// non-empty, otherwise uri.
	Glide.with(this)
		.asBitmap()
		.load(if (imageInfo.url.isNullOrEmpty()) imageInfo.uri else imageInfo.url)
		.into(object : SimpleTarget<Bitmap>() {
			override fun onResourceReady(
				resource: Bitmap,
				transition: Transition<in Bitmap>?
			) {
				// The spinner is hidden in both branches below.
				view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
				val point = Point()
				context.getScreenPoint(point)
				val screenHeight = point.y
				val screenWidth = point.x
				// For example, on a 1080x1920 screen the ratio is about 1.78. A 1000x3000 image
				// has ratio 3.0, so it goes to the subsampling view. A 1000x1000 image has ratio
				// 1.0, so it goes to the SmoothImageView.
				val imageHeight = resource.height
				val imageWidth = resource.width
				//原图宽高比 比 屏幕宽高比 高的图片显示长图 反之显示宽图
				if (imageHeight.toFloat() / imageWidth > screenHeight.toFloat() / screenWidth) {
					//长图
					view!!.findViewById<SmoothImageView>(R.id.image_iv).visibility = View.GONE
					view!!.findViewById<SubsamplingScaleImageView>(R.id.big_image_iv).visibility =
						View.VISIBLE
					view!!.findViewById<SubsamplingScaleImageView>(R.id.big_image_iv).setImage(ImageSource.bitmap(resource))
				} else {
					//宽图
					view!!.findViewById<SubsamplingScaleImageView>(R.id.big_image_iv).visibility =
						View.GONE
					view!!.findViewById<SmoothImageView>(R.id.image_iv).visibility = View.VISIBLE
					view!!.findViewById<SmoothImageView>(R.id.image_iv)
						.setImageBitmap(resource)
				}
			}
		})
}
