/*
 * A ViewPager whose height follows the view of the current fragment page. onMeasure measures that
 * view with no height limit and forces the pager to exactly its height. During a swipe, a page
 * listener blends the current height with the neighbour's height by the scroll offset and writes
 * the result to layoutParams. Pages are found only through FragmentPagerAdapter or
 * FragmentStatePagerAdapter getItem, and any other adapter gives height 0.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

class WrapViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Latest scroll state reported to the page listener.
     */
    private var state = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                val adapter = adapter
                val fragment =
                    (adapter as? FragmentPagerAdapter)?.getItem(currentItem) ?: (adapter as? FragmentStatePagerAdapter)?.getItem(
                        currentItem
                    )
                // A fragment whose view is not created yet counts as height 0.
                val height = fragment?.view?.measuredHeight ?: 0
                val max: Number
                if (position < currentItem) {
                    // Scrolling toward the previous page: offset 1 gives the current height and
                    // offset 0 gives the previous one. For example, previous 400 and current 200
                    // at offset 0.25 give 400 * 0.75 + 200 * 0.25 = 350.
                    max = if (currentItem - 1 >= 0) {
                        (((adapter as? FragmentPagerAdapter)?.getItem(currentItem - 1)?.view
                            ?: (adapter as? FragmentStatePagerAdapter)?.getItem(currentItem - 1)
                                ?.view)?.measuredHeight ?: 0) * (1 - positionOffset) + height * positionOffset
                    } else {
                        height
                    }
                } else {
                    // Toward the next page: current 200 and next 600 at offset 0.5 give 100 + 300
                    // = 400.
                    max = if (currentItem + 1 < (adapter?.count ?: 0)) {
                        height * (1 - positionOffset) + (((adapter as? FragmentPagerAdapter)?.getItem(
                            currentItem + 1
                        )?.view ?: (adapter as? FragmentStatePagerAdapter)?.getItem(currentItem + 1)
                            ?.view)?.measuredHeight ?: 0) * positionOffset
                    } else {
                        height
                    }
                }

                // Setting layoutParams again requests a new layout with the blended height.
                layoutParams = layoutParams.apply {
                    this.height = max.toInt()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                this@WrapViewPager.state = state
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var height = MeasureSpec.getSize(heightMeasureSpec)
        //测量当前页面的高度
        val adapter = adapter
        // An empty adapter keeps the size from the incoming spec, while a null adapter gives
        // height 0.
        if (adapter == null || adapter.count != 0) {
            val fragment = (adapter as? FragmentPagerAdapter)?.getItem(currentItem)
                ?: (adapter as? FragmentStatePagerAdapter)?.getItem(currentItem)

            height = fragment?.view?.apply {
                // UNSPECIFIED lets the page view report its full natural height.
                measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            }?.measuredHeight ?: 0
        }

        // EXACTLY makes ViewPager use that height instead of filling its parent.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
