/*
 * Full-screen image viewer. start packs the images and the chosen index into the Intent and turns
 * off the window transition. initView builds one ImagePreviewFragment per image and binds a dot
 * indicator to the pager. Each fragment reports through AnimationListener: alpha changes fade the
 * pager background, and the end of a reverse animation finishes the activity. Back press does not
 * close the activity itself; it starts the current fragment's reverse animation, and finish
 * follows from animationEnd.
 */
package com.alvorio.lib_base.components.imagepreview

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.components.magicindicator.ViewPagerHelper
import com.alvorio.lib_base.components.magicindicator.buildins.circlenavigator.CircleNavigator
import com.alvorio.lib_base.util.dp2px
import kotlinx.android.synthetic.main.activity_image_preview.*

class ImagePreviewActivity : BaseActivity(), AnimationListener {
   companion object {
		fun start(context: Context, images: ArrayList<ImageInfo>, index: Int) {
			val intent = Intent(context, ImagePreviewActivity::class.java)
		    intent.putParcelableArrayListExtra("images", images)
			intent.putExtra("index", index)
			context.startActivity(intent)
			if(context is Activity){ 
				context.overridePendingTransition(0, 0)
			}
		}

	}
	private val fragments = ArrayList<ImagePreviewFragment>()
	private val circleNavigator: CircleNavigator by lazy { CircleNavigator(this) }
	private val argbEvaluator = ArgbEvaluator()

	override fun getLayoutId(): Int {
		return com.alvorio.lib_base.R.layout.activity_image_preview
	}

	override fun initView() {
		val images = intent.getParcelableArrayListExtra<ImageInfo>("images")
		val index = intent.getIntExtra("index", 0)
		// Only the fragment at the chosen index gets true, so only that page plays the enter
		// animation.
		images?.forEachIndexed { i: Int, u: ImageInfo ->
			val fragment = ImagePreviewFragment.newInstance(u, (index == i))
			fragment.setAnimationListener(this@ImagePreviewActivity)
			fragments.add(fragment)
		}
		// The dots stay hidden while an animation runs. animationEnd shows them only when there is
		// more than one image.
		circleNavigator.visibility = View.GONE
		circleNavigator.setIndicateColor(Color.WHITE)
		circleNavigator.setCircleColor(Color.GRAY)
		circleNavigator.setCircleCount(images!!.size)
		circleNavigator.setRadius(dp2px(2.8f).toInt())
		circleNavigator.setCircleSpacing(dp2px(6f).toInt())
		indicator.navigator = circleNavigator
		ViewPagerHelper.bind(indicator, view_pager)
		view_pager.adapter = Adapter(supportFragmentManager)
		view_pager.currentItem = index
	}

	override fun onBackPressed() {
		// This works because instantiateItem keeps fragments in step with the fragments the pager
		// really shows.
		fragments[view_pager.currentItem].animatorStart(true)
	}

	override fun finish() {
		super.finish()
		// Also turns off the window animation on exit, matching start.
		overridePendingTransition(0, 0)
	}

	override fun alphaChange(alpha: Float) {
		// Alpha 0 gives a transparent background and 1 gives opaque black. For example, 0.5 gives
		// roughly half-opaque black behind the image.
		view_pager.setBackgroundColor(argbEvaluator.evaluate(alpha, 0x00000000, 0xff000000.toInt()) as Int)
	}

	override fun animationStart(isReverse: Boolean) {
		circleNavigator.visibility = View.GONE
	}

	override fun animationEnd(isReverse: Boolean) {
		if (isReverse) {
			finish()
		} else if (circleNavigator.circleCount != 1) {
			circleNavigator.visibility = View.VISIBLE
		}
	}

	override fun fullScreen()=true

	// Only the visible page is resumed. The other pages stay at most started.
	inner class Adapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
		override fun getCount(): Int = fragments.size

		override fun getItem(position: Int): Fragment {
			return fragments[position]
		}

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			// The FragmentManager may hand back a restored fragment instead of the one in the
			// list. Storing it and setting the listener again keeps back press and the callbacks
			// on the live instance.
			val fragment = super.instantiateItem(container, position) as ImagePreviewFragment
			fragment.setAnimationListener(this@ImagePreviewActivity)
			fragments[position] = fragment
			return fragment
		}

	}

}
