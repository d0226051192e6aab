/*
 * A horizontally scrollable timeline: a rounded bar with one tick per TimeItem, each
 * `widthPerHourScale` apart starting at `scaleOffset`, with a time label and icon under each tick
 * and a round button at the right end. `setItems` stores the list, starts one Glide bitmap load
 * per item that redraws as each arrives, and asks for a new layout. `onMeasure` then sizes the
 * view to the list and fixes the scroll limit and the first scroll position. Drags, flings and a
 * delayed recentering runnable all move `contentOffset`, which stays the negative of `scrollX`.
 * The first unfinished item later today is drawn as a pulsing bubble driven by `valueAnimator`,
 * which `onDraw` starts and stops.
 */
package com.evvara.yola.module_plan.ui.view

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.OverScroller

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.util.getDate_y_M_d
import com.evvara.yola.module_plan.R

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TimeLinePlanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var timeLineHeight = dp2px(context, 8f)//时间条的高度
    private var iconWH = dp2px(context, 25f)//图标宽
    private val scaleOffset = dp2px(context, 20f)//刻度起始偏移
    private var bubbleHeight: Float = 0f//气泡高
    private var bubbleWidth: Float = 0f//气泡宽
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG) //画线的画笔
    private val timeScalePaint = Paint(Paint.ANTI_ALIAS_FLAG) //画时间刻度的画笔
    private val timeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG) //画时间文本的画笔
    private var rectF = RectF() //方形区域
    private val rightCircleRadius = dp2px(context, 15f) //时间线尾部圆形半径
    /**
     * Delay in milliseconds before the recentering runnable runs after a slow release, a cancelled
     * gesture or an ended fling.
     */
    private var bounceDuration = 5000L //当前需要回弹时的延时
    /**
     * Index i in this list is also tick i on the bar, so the list order fixes the left-to-right
     * order.
     */
    private var list = listOf<TimeItem>()

    private val overScroller = OverScroller(context)
    private var downRowX = 0f//按下时原始横坐标
    private var downRowY = 0f//按下时原始纵坐标
    private var lastRowX = 0f//上次原始横坐标
    private var lastRowY = 0f//上次原始纵坐标
    /**
     * Every scroll goes through scrollTo(-contentOffset, 0), so this runs from leftMaxOffset up to
     * 0, and 0 shows the start of the bar.
     */
    private var contentOffset = 0//本次的X轴偏移位置
    private var leftMaxOffset = 0//最大滑动距离，测量的时候计算
    private val grayColorFilter =
        ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0.1f) })//彩色图标变成灰色的滤镜
    private val handle = Handler(Looper.getMainLooper())
    /**
     * Set only by a fling. computeScroll posts the runnable once the scroller has finished while
     * this is true. The runnable clears it so that its own settle scroll does not post again.
     */
    private var needBounce = false //是否需要对当前位置回弹对齐到某个时间点上
    /**
     * Runs on up and cancel, so the next down in onTouchEvent obtains a fresh tracker.
     */
    private fun velocityTrackerRecycle() {
        velocityTracker?.apply {
            recycle()
        }
        velocityTracker = null
    }


    /**
     * Picks a target index and animates back to it. The first item that is later today and not
     * finished wins at once; otherwise the item closest in time to now wins. Item 0 only seeds the
     * minimum and never sets index, so if it is closest, index stays -1 and the view scrolls to
     * offset 0, its start.
     */
    private val runnable = Runnable { //滑动停止之后的推回定位操作
        var index = -1
        var min = 0L
        for (i in list.indices) {
            if (list[i].timeStamp > System.currentTimeMillis() && getDate_y_M_d(list[i].timeStamp) == getDate_y_M_d(
                    System.currentTimeMillis()
                ) && list[i].itemStatus != "1"
            ) {
                index = i
                break//找到今天最靠前即将发生的一个事件，然后滚动到该点
            }
            val ms = Math.abs(list[i].timeStamp - System.currentTimeMillis())
            if (i == 0)
                min = Math.abs(ms)
            else if (Math.abs(ms) < min) {//找到与当前时间相差最小的那个时间戳对应的item
                min = ms
                index = i
            }
        }
        // Puts the chosen tick at the view centre. Example: defaultWidth 1080, scaleOffset 60,
        // widthPerHourScale 180, index 5 gives 540 - 960 = -420. That is then held no lower than
        // leftMaxOffset.
        val endScroll: Int = when {
            index != -1 -> {
                val tempSx = defaultWidth * 0.5f - (scaleOffset + widthPerHourScale * index)
                max(tempSx.toInt(), leftMaxOffset)
            }
            else -> 0
        }
        needBounce = false
        // The scroller runs in contentOffset units: it starts at -scrollX and travels endScroll +
        // scrollX, so it ends exactly at endScroll after 1000 ms. computeScroll applies each step.
        overScroller.startScroll(-scrollX, 0, endScroll + scrollX, 0, 1000)
        invalidate()
    }
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }

        // x is in view coordinates without scroll, while the end circle is drawn at width +
        // scrollX in canvas coordinates, so both compare against the same on-screen band of two
        // radii.
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            e?.apply {
                val bubbleXMin = width - rightCircleRadius * 2
                val bubbleXMax = width.toFloat()
                if (x in bubbleXMin..bubbleXMax) {//点击了尾部的圆形区域
                    ARouter.getInstance().build("/plan/activity/today/item").navigation()
                } else {
                    // Adds scrollX back to reach content coordinates and rounds to the nearest
                    // tick. Example: x 300, scrollX 420, scaleOffset 60, spacing 180 gives 660 /
                    // 180 = 3.67, so index 4.
                    val index = ((x + scrollX - scaleOffset) / widthPerHourScale).roundToInt()
                    eventClickBlock?.invoke(index)
                }
            }
            return super.onSingleTapUp(e)
        }
    }
    private var minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity// 滑动的最小速度
    private var maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity// 滑动的最大速度
    private var scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop// 触发滑动的最小位移
    private val gestureDetector: GestureDetector = GestureDetector(context, gestureListener)
    /**
     * Integer division of the screen width: a 1080 px screen gives 180 px per tick, so about six
     * ticks fit across.
     */
    private var widthPerHourScale =
        context.resources.displayMetrics.widthPixels / 6  // 每个刻度之间的距离
    private var defaultWidth = 0

    //绘制时间文本中时间的高度
    private var fontHeight = 0f
    /**
     * Cleared at the start of each onDraw and set by the first highlighted item, so at most one
     * bubble is drawn per frame.
     */
    private var isBubbleDraw = false

    //初始化的时候拿到小气泡图标
    private val bubbleBitmap: Bitmap
    private val rightCircleBitmap: Bitmap
    private val finishBitmap: Bitmap
    private var valueAnimator: ValueAnimator
    /**
     * Bubble scale from valueAnimator, moving between 1 and 0.8.
     */
    private var fraction = 0f
    /**
     * Index of the last highlighted item. onDraw compares against it to notice when the highlight
     * moves to another item.
     */
    private var lastIndex = 0
    private var velocityTracker: VelocityTracker? = null

    init {
        linePaint.apply {
            color = 0xC200D2BC.toInt()//时间线的背景色
            strokeCap = Paint.Cap.ROUND
            strokeWidth = timeLineHeight * .5f
            style = Paint.Style.FILL
        }
        timeScalePaint.apply {
            color = 0xFFFFFFFF.toInt()//时间刻度竖线的颜色
            style = Paint.Style.FILL
        }
        timeTextPaint.apply {
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            color = 0XFF80C4BD.toInt()//时间文本的颜色
            textSize = dp2px(context, 14f)
        }
        val rect = Rect()
        // Height of a digit at 14 dp. It is used for layout spacing even though labels are later
        // drawn at 13 dp.
        timeTextPaint.getTextBounds("0", 0, 1, rect)
        fontHeight = rect.height().toFloat()
        //不管从咱们后台获取到的bitmap是什么，但是咱们使用的气泡图标是事先画好的
        bubbleBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_time_line_bubble)
        rightCircleBitmap =
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_time_line_circle)
        finishBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_time_line_finish)
        // Pulses between 1 and 0.8 and back every 1500 ms without end. Each update stores fraction
        // and posts a redraw, so frames keep coming while it runs.
        valueAnimator = ValueAnimator()
        valueAnimator.duration = 1500L
        valueAnimator.setFloatValues(1f, .8f)
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener {
            fraction = it.animatedValue as Float
            postInvalidate()
        }
    }

    /**
     * defaultWidth keeps the width the parent allowed, before the view widens itself to fit every
     * tick. The band above the bar is a 15 dp circle radius, or 50 dp when a pending item today
     * needs the bubble. bubbleWidth is then 50 × 72 / 80 = 45 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        defaultWidth = measuredWidth //默认控件的宽度
        bubbleHeight = rightCircleRadius
        var index = -1
        for (i in list.indices) {
            if (list[i].timeStamp > System.currentTimeMillis() && getDate_y_M_d(list[i].timeStamp) == getDate_y_M_d(
                    System.currentTimeMillis()
                ) && list[i].itemStatus != "1"
            ) {
                index = i
                bubbleHeight = dp2px(context, 50f)
                bubbleWidth = bubbleHeight * 72 / 80//动画中最大的气泡的宽高比例
                break//找到今天最靠前的一个事件,有事件正在发生要特别绘制
            }
        }
        // Stacks bubble band, half the bar, label height, icon and a 15 dp gap.
        val measuredHeight = (bubbleHeight + timeLineHeight * .5f + fontHeight + iconWH + dp2px(
            context,
            15f
        )).toInt()
        // Example: 10 items, scaleOffset 60 and spacing 180 give 120 + 9 × 180 = 1740 px.
        val measuredWidth: Int =
            if (list.isEmpty()) {
                measuredWidth
            } else {
                (scaleOffset * 2 + widthPerHourScale * (list.size - 1)).toInt()
            }
        setMeasuredDimension(measuredWidth, measuredHeight)
        // Most negative offset. Example: 1080 - 1740 - 3 × 45 = -795, which leaves room for the
        // end circle. With an empty list this is just -3 radii.
        leftMaxOffset = (defaultWidth - measuredWidth - rightCircleRadius * 3).toInt()
        val maxOffset = leftMaxOffset
        // Scrolls only when the pending tick lies right of centre. Storing lastIndex here keeps
        // onDraw from posting the runnable on the first frame.
        if (index != -1) {//第一次定位，并且至少有数据展示，如果没有数据不需要偏移动画
            lastIndex = index
            val endScroll = (defaultWidth * 0.5f - (scaleOffset + widthPerHourScale * index)).toInt()
            if (endScroll < 0) {
                contentOffset = max(endScroll, maxOffset)
                scrollTo(-contentOffset, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //绘制线
        val left = 0 + scrollX
        // The bar is a vertical band centred on bubbleHeight. Horizontally it spans the visible
        // window (scrollX to width + scrollX, less the end circle), so it always fills the screen
        // whatever the scroll.
        val top = bubbleHeight - timeLineHeight * .5f
        val right = width + scrollX - rightCircleRadius
        val bottom = top + timeLineHeight
        val radius = timeLineHeight * .5f
        rectF.set(left.toFloat(), top, right, bottom)
        // Reset each frame because the end circle step below leaves another colour on this shared
        // paint.
        linePaint.color = 0XC200D2BC.toInt()
        canvas?.drawRoundRect(rectF, radius, radius, linePaint)
        //绘制头部的时间滑块和尾部的圆球
        isBubbleDraw = false
        list.forEachIndexed { index, item ->
            val isToday: Boolean = getDate_y_M_d(item.timeStamp) == getDate_y_M_d(System.currentTimeMillis())
            val isFinish = item.itemStatus == "1"
            // True only for the first item that is later today and unfinished; isBubbleDraw turns
            // it off for every later item.
            val noGray = item.timeStamp > System.currentTimeMillis() && !isBubbleDraw && !isFinish && isToday
            val isHappenedToday = System.currentTimeMillis() > item.timeStamp && isToday
            val cx = index * widthPerHourScale + scaleOffset
            val cy = top + timeLineHeight * .5f
            //绘制时间刻度,同时绘制底层气泡
            val scaleLeft: Float
            val scaleTop: Float
            val scaleRight: Float
            val scaleBottom: Float
            // The highlighted tick is a pill 3 × 1.8 bar heights. Other ticks are 0.6 × 0.4 bar
            // heights.
            if (noGray) {
                scaleLeft = cx - timeLineHeight * 1.5f
                scaleTop = cy - timeLineHeight * .9f
                scaleRight = cx + timeLineHeight * 1.5f
                scaleBottom = cy + timeLineHeight * .9f
                timeScalePaint.color = 0xAAFFDEAD.toInt()
            } else {
                scaleLeft = cx - timeLineHeight * .3f
                scaleTop = cy - timeLineHeight * .2f
                scaleRight = cx + timeLineHeight * .3f
                scaleBottom = cy + timeLineHeight * .2f
                timeScalePaint.color = 0XFFFFFFFF.toInt()
            }
            rectF.set(scaleLeft, scaleTop, scaleRight, scaleBottom)
            canvas?.drawRoundRect(rectF, rectF.height() * 0.5f, rectF.height() * 0.5f, timeScalePaint)

            if (noGray) {//当前事件的刻度需要特别绘制
                isBubbleDraw = true
                //在刻度内再绘制一个内层圆点
                rectF.inset(rectF.height() * .3f, rectF.height() * .3f)
                timeScalePaint.color = 0XFFFFDEAD.toInt()
                canvas?.drawRoundRect(
                    rectF, rectF.height() * 0.5f, rectF.height() * 0.5f, timeScalePaint
                )
                // When time moves the highlight to a new item, schedules the recentering runnable
                // 50 ms later so the new item scrolls into view.
                if (lastIndex != index) {
                    handle.postDelayed(runnable, 50)
                    lastIndex = index
                }

            }

            //绘制并定位头部的图标的位置，偏移半个图标的位置
            if (cx - scrollX < width - rightCircleRadius * 2) {//这里是隐藏图标的逻辑
                // Labels and icons are drawn only for ticks whose on-screen x is left of the end
                // circle band, so they never cover it.
                timeTextPaint.textSize = dp2px(context, 13f)//绘制时间文本，需要定位与时间刻度的X轴相同,可以按照当前的尺寸设置画笔对时间字符串进行测量
                timeTextPaint.typeface = if (noGray) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                timeTextPaint.color = 0XFF80C4BD.toInt()
                val fontMetrics: Paint.FontMetrics = timeTextPaint.fontMetrics
                // Baseline sits 10 dp below the bar plus half the 13 dp line height.
                val textHeight = dp2px(context, 10f) + bottom + (fontMetrics.bottom - fontMetrics.top) / 2
                //2绘制时间文本
                canvas?.drawText(item.time.toString(), cx, textHeight, timeTextPaint)
                //绘制对应的图标 ,由于是网络加载，不同时机可能拿到不同的图，可能会抖动
                item.bitmap?.also { bitmap ->
                    if (noGray) {
                        // The bubble bottom stays on the bar centre. Width and height shrink by
                        // fraction about the tick, so at 0.8 a 45 dp by 50 dp bubble becomes 36 by
                        // 40.
                        val bubbleWidth = fraction * bubbleWidth//加载的是大图片但是需要定位到气泡控件内
                        val bubbleHeight = bubbleHeight//气泡在时间刻度上水平居中，
                        val scaleOffset = scaleOffset + widthPerHourScale * index - bubbleWidth * 0.5f
                        rectF.set(
                            scaleOffset, bubbleHeight - bubbleHeight * fraction,
                            scaleOffset + bubbleWidth, bubbleHeight
                        )
                        canvas?.drawBitmap(bubbleBitmap, null, rectF, linePaint)

                        // The icon square takes the bubble width from its top, then insets 15
                        // percent per side.
                        rectF.set(rectF.left, rectF.top, rectF.right, rectF.top + rectF.width())//图标坐标修正成正方形
                        val xy = rectF.width() * .15f //这个15%是容错，因为小气泡里面的图标比大气泡小
                        rectF.inset(xy, xy)
                        canvas?.drawBitmap(bitmap, null, rectF, linePaint)
                    } else {
                        //图标位于时间文本下方，以图标中心定位
                        val iconCy = dp2px(context, 15f) + bottom + fontHeight + iconWH * .5f
                        // The icon centre sits 15 dp below the bar plus the digit height and half
                        // an icon.
                        rectF.set(
                            cx - iconWH * .5f,
                            iconCy - iconWH * .5f,
                            cx + iconWH * .5f,
                            iconCy + iconWH * .5f
                        )
                        // Items earlier today and not finished are desaturated.
                        if (isHappenedToday && !isFinish){
                            linePaint.colorFilter = grayColorFilter
                        }
                        canvas?.drawBitmap(bitmap, null, rectF, linePaint)
                        // Cleared right away because linePaint also draws the bar and the end
                        // circle.
                        linePaint.colorFilter = null
                        if (isFinish){//绘制完成图标
                            // Badge is half the icon size, placed from two thirds across at the
                            // icon top. With a 75 px icon it spans left + 50 to left + 87.5, so it
                            // overhangs the right edge.
                            rectF.set(
                                rectF.left + rectF.width() / 1.5f,
                                rectF.top + 0,
                                rectF.left + rectF.width() / 1.5f + rectF.width() / 2,
                                rectF.top + rectF.height() / 2
                            )
                            canvas?.drawBitmap(finishBitmap, null, rectF, linePaint)
                        }
                    }
                }
            }
        }

        // The animator only runs while a bubble is on screen. Once it stops, no extra redraws are
        // posted.
        if (isBubbleDraw) {//在当前时间区间内，反复绘制收缩，启动气泡的动态效果，但是时间控件只用绘制一个
            if (!valueAnimator.isRunning) {
                valueAnimator.start()
            }
        } else { //没有需要绘制的气泡时，要停止动画
            if (valueAnimator.isRunning) valueAnimator.cancel()
        }

        //绘制尾部的圆球
        val cx = width + scrollX - rightCircleRadius
        // Vertically centred on the bar. Horizontally pinned to the right edge of the visible
        // window.
        val cy = bubbleHeight
        linePaint.color = 0XFF10E1CC.toInt()
        rectF.set(
            cx - rightCircleRadius,
            cy - rightCircleRadius,
            cx + rightCircleRadius,
            cy + rightCircleRadius
        )
        canvas?.drawBitmap(rightCircleBitmap, null, rectF, linePaint)
    }

    /**
     * Claims the gesture on down. On every move it compares total displacement since down: dx 10
     * with dy 30 hands the gesture back to the parent and returns false, so onTouchEvent does not
     * see that move.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        //在本控件的滑动过程中，如果该控件被归类到了水平方向，这里需要父控件不不拦截自己，让咱们的表格本身接受滑动最优
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                downRowX = event.rawX
                downRowY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.rawX - downRowX)
                val dy = abs(event.rawY - downRowY)
                if (dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event feeds both the velocity tracker and the gesture detector, so taps and fling
        // speed come from the same stream.
        event?.let {
            if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
            velocityTracker?.addMovement(event)
            gestureDetector.onTouchEvent(event)//这里包括手指抬起的情况，自己控制速度
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //按下的时候要停掉正在做的所有动画
                    if (!overScroller.isFinished) overScroller.forceFinished(true)
                    // Stops a running fling or settle and any pending recenter, so the finger
                    // takes over at the current offset.
                    handle.removeCallbacks(runnable)
                    lastRowX = event.rawX
                    lastRowY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    val diffX = event.rawX - lastRowX
                    val diffY = event.rawY
                    // Clamped to [leftMaxOffset, 0]. Example: offset -300 dragged +500 px gives
                    // 200, which is held at 0.
                    val tempOffsetX = contentOffset + diffX.toInt()
                    contentOffset = max(leftMaxOffset, tempOffsetX)
                    contentOffset = min(contentOffset, 0)//最右侧不允许左划
                    scrollTo(-contentOffset, 0)
                    lastRowX = event.rawX
                    lastRowY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    // Velocity in pixels per second, capped at the system maximum.
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val speed = abs(velocityTracker?.xVelocity ?: 0f)
                    if (speed > minFlingVelocity) {//符合快速滑动，手指离开的时候要惯性滑动
                        needBounce = true
                        // The fling runs in contentOffset units with unbounded limits.
                        // computeScroll clamps it to the real range and stops it at either edge.
                        overScroller.fling(
                            //A,startX,起点的x坐标
                            contentOffset, 0,
                            //B,初速度，向哪个方向fling,速度有多大 (X轴和Y轴的初速度)
                            (velocityTracker?.xVelocity ?: 0f).toInt(), 0,
                            //C,最小值，x和y轴。在X轴移动，最小值是Int的最小值，最大值是Int的最大值
                            Int.MIN_VALUE, Int.MAX_VALUE,
                            //D,y轴的最小值和最大值
                            0, 0
                        )
                        invalidate()
                    } else {//普通滑动,不是那种飞起来的滑法
                        // A slow release waits bounceDuration, then recenters.
                        handle.postDelayed(runnable, bounceDuration)
                    }
                    velocityTrackerRecycle()
                }
                MotionEvent.ACTION_CANCEL -> {//某个时刻父控件拦截了事件不给咱们了
                    handle.postDelayed(runnable, bounceDuration)
                    velocityTrackerRecycle()
                }
            }
        }
        // Returns true for every event so the view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Called during drawing. Each scroller step is written to contentOffset, clamped, and applied,
     * and invalidate keeps the frames coming until the scroller finishes.
     */
    override fun computeScroll() {
        if (overScroller.computeScrollOffset()) {
            contentOffset = overScroller.currX
            if (contentOffset < leftMaxOffset) {
                contentOffset = leftMaxOffset
                overScroller.forceFinished(true)
            }
            if (contentOffset > 0) {
                contentOffset = 0
                overScroller.forceFinished(true)
            }
            scrollTo(-contentOffset, 0)
            invalidate()
            // Only a fling sets needBounce, so the end of the runnable's own settle scroll posts
            // nothing.
            if (overScroller.isFinished && needBounce) {
                handle.postDelayed(runnable, bounceDuration)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless pulse so it no longer posts redraws after the view leaves the window.
        valueAnimator.cancel()
    }

    /**
     * Each load stores its bitmap on its item and posts a redraw. Items whose bitmap is still null
     * are drawn without icons.
     */
    fun setItems(list: List<TimeItem>) {
        this.list = list
        list.forEach {
            Glide.with(context).asBitmap().load(it.icon).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    it.bitmap = resource
                    postInvalidate()
                }
            })
        }
        // Re-measures so width, bubble height, scroll limit and first position follow the new
        // list.
        requestLayout()
    }

    /**
     * Gets the rounded tick index from a tap outside the end circle.
     */
    private var eventClickBlock: ((Int) -> Unit)? = null

    fun setEventClickBlock(block: ((Int) -> Unit)? = null) {
        eventClickBlock = block
    }
}
