/*
 * One page of an image preview: it inflates a SmoothImageView and a SubsamplingScaleImageView, and
 * places the animated view from the thumbnail bounds in ImageInfo. It then runs loadImage with the
 * info and the animator flag in a main-thread scope that is cancelled in onDestroy. The host sets
 * an AnimationListener and calls animatorStart to play the exit animation. A tap on either image
 * goes through the activity's back handling.
 */
package com.alvorio.lib_base.components.imagepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alvorio.lib_base.R
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 图片预览的一页：arguments 里存放 ImageInfo 和是否播放进场动画
 */
class ImagePreviewFragment : Fragment() {

    companion object {
        fun newInstance(imageInfo: ImageInfo, animator: Boolean): ImagePreviewFragment {
            return ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("imageInfo", imageInfo)
                    putBoolean("animator", animator)
                }
            }
        }
    }

    var listener: AnimationListener? = null

    /**
     * The scope lives until onDestroy, which comes after the view is destroyed, so a load can
     * still be running while there is no view.
     */
    private val scope = MainScope()

    fun setAnimationListener(listener: AnimationListener) {
        this.listener = listener
        // Covers a listener set after the view exists; before that, onViewCreated picks it up from
        // the field.
        view?.findViewById<SmoothImageView>(R.id.image_iv)?.animationListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = requireArguments()
        // The !! throws if the fragment was not created through newInstance.
        val imageInfo = bundle.getParcelable<ImageInfo>("imageInfo")!!
        val imageView = view.findViewById<SmoothImageView>(R.id.image_iv)
        imageView.thumbRect = imageInfo.bounds
        imageView.animationListener = listener
        // 点击图片与返回键一样，播放退场动画后关闭
        imageView.setOnClickListener { activity?.onBackPressed() }
        view.findViewById<SubsamplingScaleImageView>(R.id.big_image_iv).setOnClickListener { activity?.onBackPressed() }
        scope.launch {
            loadImage(imageInfo, bundle.getBoolean("animator"), bundle)
        }
    }

    fun animatorStart(isReverse: Boolean) {
        val imageView = view?.findViewById<SmoothImageView>(R.id.image_iv)
        // With no view there is nothing to animate, so the end is reported at once and the host
        // can still finish closing.
        if (imageView == null) {
            listener?.animationEnd(isReverse)
        } else {
            imageView.animatorStart(isReverse)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
