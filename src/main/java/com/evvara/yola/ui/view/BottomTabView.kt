/*
 * Draws a near-opaque white bar whose top edge dips into a smooth notch at its centre, with a soft
 * shadow, and places its children as equal-width tabs on either side of that notch. onLayout
 * derives the notch width oWidth from the view width, and onDraw reads it, so the drawn shape
 * matches the children only after a layout pass. The path is rebuilt on every draw from the
 * current size.
 */
package com.evvara.yola.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.ViewGroup

class BottomTabView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 10f
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = 0xF9FFFFFF.toInt()
        }
    }
    private val path by lazy { Path() }
    // The bar's top edge sits 10px below the view's top, and children start at the same y. The
    // shadow blurs into the unpainted strip above it.
    private val startY = 10f
    // Stays 0 until the first onLayout. A draw before that gives a flat top with no notch.
    private var oWidth: Float = 0f

    init {
        // The software layer lets the shadow layer set in onDraw render around a filled path.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        val oInitWidth = oWidth / 2
        // With width 375: oWidth is 110 and oInitWidth is 55, so the notch depth is 42*55/45 ≈
        // 51.3, the handle offset is ≈ 18.3 and oViewDy ≈ 48.9.
        val oViewMoveY = 42f * oInitWidth / 45
        val oViewMoveX = 15 * oInitWidth / 45
        val oViewDy = 40 * oInitWidth / 45
        path.reset()
        path.moveTo(0f, startY)
        path.lineTo((width - oWidth) / 2, startY)
        // Two relative cubics. The first runs from the notch's left edge down to its bottom
        // centre, and the second mirrors it back up. Each spans oInitWidth, so together they cover
        // exactly oWidth.
        path.rCubicTo(oViewMoveX, 0f, oInitWidth - oViewDy, oViewMoveY, oInitWidth, oViewMoveY)
        path.rCubicTo(oViewDy, 0f, oInitWidth - oViewMoveX, -oViewMoveY, oInitWidth, -oViewMoveY)
        path.lineTo(width.toFloat(), startY)
        path.lineTo(width.toFloat(), height.toFloat())
        // The path is left open, and drawing it with FILL closes it back to the start point.
        path.lineTo(0f, height.toFloat())
        paint.setShadowLayer(20f, 0f, 0f, Color.parseColor("#20000000"))
        canvas?.drawPath(path, paint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        oWidth = width * 110 / 375.0f
        // Tabs are positioned only for an even count, so that half sit left of the notch and half
        // sit right.
        if (childCount % 2 == 0) {
            var leftChild = 0
            // With width 375 and 4 children: (375 - 110) / 4 = 66.25 each.
            val childWidth = (width - oWidth) / childCount
            val count = childCount
            for (i in 0 until count) {
                val child = getChildAt(i)
                child.layout(leftChild, startY.toInt(), (leftChild + childWidth).toInt(), height)
                // After the last left-half child (i = 1 for 4 children), the cursor also skips the
                // notch width. With width 375 and 4 children, x goes 0, 66, 242, 308. Fractions
                // are truncated at each step.
                leftChild += if (i == (count / 2 - 1)) {
                    (oWidth + childWidth).toInt()
                } else {
                    childWidth.toInt()
                }
            }
        }
    }
}
