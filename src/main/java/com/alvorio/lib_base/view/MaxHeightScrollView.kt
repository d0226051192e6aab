/*
 * A ScrollView whose height is capped at max_height. It grows with its content up to that value
 * and scrolls any content beyond it.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.alvorio.lib_base.R

class MaxHeightScrollView: ScrollView {

    private val maxHeight: Int

    constructor(context: Context) :this(context, null)
    constructor(context: Context, set: AttributeSet?) :this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // The fallback of 200 is in pixels, not dp.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height, 200)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced. With a 200px cap, a 500px child gives a 200px view
        // that scrolls, and a 120px child gives 120px.
        val mSpec:Int = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, mSpec)
    }


}
