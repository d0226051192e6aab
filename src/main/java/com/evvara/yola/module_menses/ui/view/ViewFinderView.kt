/*
 * Shows one bitmap handed in from outside, stretched over the whole view. drawBitmap stores it and
 * posts an invalidate, which also works off the UI thread. The next onDraw paints the bitmap and
 * clears the reference, so any later redraw draws nothing over the background until drawBitmap is
 * called again.
 */
package com.evvara.yola.module_menses.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.alvorio.lib_base.util.dp2px
import com.evvara.yola.module_menses.R

class ViewFinderView @JvmOverloads constructor(context:Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0):View(context, attrs, defStyleAttr) {
    private var screenWidth = 0 //屏幕宽度
    private var screenHeight = 0 //屏幕高度
    private var area: Paint = Paint(Paint.ANTI_ALIAS_FLAG) // 画笔


    private var mBitmap: Bitmap //动画图片
    private var mBitmapWidth = 0 // 动画图片宽
    private var mBitmapRectLeft = 0 //动画图片左坐标
    private var mRect: Rect = Rect() // 扫描区域

    private var mBitmapRect: Rect = Rect() // 裁剪过的动画区域
    private var speed = 0 // 扫描速度

    private var resultBitmap: Bitmap? = null
    /**
     * These rects are reused by onDraw and refilled before every drawing.
     */
    private val resultRect = Rect()
    private val resultDstRect = Rect()

    init {
        area.style = Paint.Style.FILL
        area.color = -0x6a000000


        mBitmap = BitmapFactory.decodeResource(resources, R.mipmap.scan)
        mBitmapWidth = dp2px(context, 40F).toInt()
        speed = dp2px(context, 3f).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        screenWidth = measuredWidth
        screenHeight = measuredHeight
        val leftOffset = dp2px(context,15F).toInt()
        val topOffset = screenWidth - leftOffset
        val widthOffset = dp2px(context,150F).toInt()
        val heightOffset = dp2px(context,100F).toInt()

        mRect[leftOffset, topOffset, widthOffset] =
            widthOffset + heightOffset
        mBitmapRectLeft = mRect.left
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Copying the field into a local lets the null check smart-cast it, because a mutable
        // property cannot be smart-cast.
        val mBitmap = resultBitmap

        if(mBitmap != null){
            // 首先绘制裁剪过后的位图
            resultRect[0, 0, mBitmap.width] = mBitmap.height
            resultDstRect[0, 0, width] = height
            // The source is the whole bitmap and the destination is the whole view, so the aspect
            // ratio is not kept. For example, a 400×300 bitmap in a 200×200 view is halved
            // horizontally and scaled to two thirds vertically.
            canvas.drawBitmap(mBitmap, resultRect, resultDstRect, null)
            resultBitmap = null
        }
    }

    fun drawBitmap(bitmap: Bitmap){
        this.resultBitmap = bitmap
        postInvalidate()
    }
}
