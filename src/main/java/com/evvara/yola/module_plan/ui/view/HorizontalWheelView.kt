/*
 * Draws a horizontal strip of text items, showNum slots wide, that the user drags, flings or taps
 * to bring one item into the middle slot. Once scrolling settles, it reports that item's index
 * through a callback. All motion is kept in one number, offsetX. Touch moves change it directly
 * and the Scroller changes it through computeScroll; reDraw clamps it to the bounds found in
 * onMeasure, and bounce snaps it to a whole item. Because onMeasure resets offsetX from
 * defaultPosition, setItemList and setPosition take effect only through the layout pass they
 * request.
 */
package com.evvara.yola.module_plan.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import com.evvara.yola.module_plan.R
import kotlin.math.abs
import kotlin.math.roundToInt

class HorizontalWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // data
    private val itemList = mutableListOf<String>()
    /**
     * Index placed in the middle slot whenever the view is measured.
     */
    private var defaultPosition = 0

    // attrs
    private var textNormalColor: Int = 0
    private var textSelectedColor: Int = 0
    private var textNormalSize: Float = 0f
    private var textSelectedSize: Float = 0f
    private var showNum: Int = 0
    private var itemWidth: Int = 0

    // measure
    private var leftMinOffset: Float = 0f
    private var rightMaxOffset: Float = 0f

    // scroll
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    private var isSliding: Boolean = false
    /**
     * Horizontal scroll of the strip in pixels. 0 puts index 0 in the leftmost slot, and each step
     * of -itemWidth moves the strip one item left, so higher indices need more negative values.
     */
    private var offsetX: Float = 0f
    private lateinit var scroller: Scroller
    private var velocityTracker: VelocityTracker? = null
    private var minimumVelocity: Int = 0
    private var maximumVelocity: Int = 0
    private var scaledTouchSlop = 0
    /**
     * Set when bounce starts a snap scroll after reporting, so the bounce at the end of that snap
     * skips a second report and clears the flag.
     */
    private var blockInvoked = false

    // paint
    private lateinit var textPaint: TextPaint
    private lateinit var fm: Paint.FontMetrics

    private var textHeight: Int = 0

    // block
    private var block: ((Int) -> Unit)? = null


    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalWheelView, defStyleAttr, 0)
        this.textNormalColor = array.getColor(R.styleable.HorizontalWheelView_hwv_TextNormalColor, Color.GRAY)
        this.textSelectedColor = array.getColor(R.styleable.HorizontalWheelView_hwv_TextSelectedColor, Color.BLUE)
        this.textNormalSize = array.getDimension(R.styleable.HorizontalWheelView_hwv_TextNormalSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics))
        this.textSelectedSize = array.getDimension(R.styleable.HorizontalWheelView_hwv_TextSelectedSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics))
        this.showNum = array.getInteger(R.styleable.HorizontalWheelView_hwv_ShowNum, 3)
        array.recycle()

        // scroller
        scroller = Scroller(context)
        // velocity
        this.minimumVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
        this.maximumVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        this.scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // paint
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textNormalColor
            textSize = textNormalSize
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        fm = textPaint.fontMetrics
        textHeight = (fm.bottom - fm.top).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 150f, resources.displayMetrics)
                .toInt()
        }
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = textHeight
        }

        // 初始化数据
        itemWidth = width / showNum
        // With 10 items, width 300, showNum 3 and itemWidth 100, leftMinOffset is -(1000 - 300) -
        // 100 = -800, which puts index 9 in the middle slot. rightMaxOffset is 100, which puts
        // index 0 there, so either end can reach the center but go no further.
        leftMinOffset = -(itemList.size * itemWidth - width).toFloat() - (itemWidth * (showNum / 2)).toFloat()
        rightMaxOffset = (itemWidth * (showNum / 2)).toFloat()

        // Every measure resets the scroll to defaultPosition in the middle slot. With itemWidth
        // 100, showNum 3 and defaultPosition 4, offsetX is -300, so slot 0 shows index 3 and
        // slot 1 (the middle slot) shows index 4.
        offsetX = -(itemWidth * (defaultPosition - showNum / 2)).toFloat()


        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        val y = (height * 0.5f)
        // Slots run from -1 to showNum so that partly visible items at both edges are painted
        // while the strip sits between whole positions.
        for (i in -1..showNum) {
            // The whole number of items scrolled past gives the first index; indices outside the
            // list are skipped below.
            val position: Int = (-offsetX / itemWidth).toInt() + i

            if (position < 0 || position + 1 > itemList.size) {
                continue
            }

            // offsetX % itemWidth is the part of the scroll smaller than one item (zero or
            // negative while offsetX is negative), and it shifts every slot's center together.
            val x = (itemWidth * i) + (itemWidth * 0.5f) + offsetX % itemWidth

            val text = itemList[position]
            val baseY: Float = y - ((fm.ascent + fm.descent) / 2)


            // When offsetX is a whole multiple of itemWidth, x is itemWidth * (i + 0.5), a
            // multiple of half an item, so the middle item takes the selected style while the
            // strip rests on a position.
            if (i == showNum / 2 && x % (itemWidth * 0.5f) == 0f) {
                textPaint.color = textSelectedColor
                textPaint.textSize = textSelectedSize
            } else {
                textPaint.color = textNormalColor
                textPaint.textSize = textNormalSize
            }



            canvas?.drawText(text, x, baseY, textPaint as Paint)
        }
    }


    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Claims the gesture from the parent on every event; onTouchEvent hands it back when a
        // move is more vertical than horizontal.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
        when (event?.actionMasked) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // 计算MotionEvent在过去某段时间内的手指移动速度
                // 第一个参数1000代表统计的时间跨度为1000毫秒，
                // 第二个参数为移动速度的最大值
                velocityTracker?.computeCurrentVelocity(1000, maximumVelocity.toFloat())
                // 获取水平方向移动速度
                val velocityX = velocityTracker?.xVelocity ?: 0f

                // A fast release becomes an unbounded fling from the current offset; reDraw clamps
                // it and computeScroll calls bounce when it ends.
                if (Math.abs(velocityX) > minimumVelocity) {// 启动惯性滑动
                    scroller.fling(
                        offsetX.toInt(),
                        0,
                        velocityX.toInt(),
                        0,
                        Int.MIN_VALUE,
                        Int.MAX_VALUE,
                        0,
                        0
                    )
                    postInvalidate()
                } else if (isSliding) { // 手指抬起时，回弹到固定位置
                    bounce()
                }

                // 回收
                velocityTracker?.recycle()
                velocityTracker = null

                // A tap counts only if no drag started and the finger stayed within the touch slop
                // of the down point.
                if (!isSliding && event.actionMasked == MotionEvent.ACTION_UP &&
                    abs(event.rawX - lastX) <= scaledTouchSlop && abs(event.rawY - lastY) <= scaledTouchSlop) {
                    // Counts how many items the tap lies beyond the middle slot. With width 300
                    // and itemWidth 100, the middle slot spans 100 to 200. A tap at x 250 gives
                    // ceil(50 / 100) = 1, so offsetCount is -1 and the strip scrolls 100 pixels
                    // left, bringing the next item to the middle.
                    val offsetCount: Int = if (event.x > (width + itemWidth) / 2) {
                        -(Math.ceil(((event.x - (width + itemWidth) / 2) / itemWidth).toDouble())).toInt()
                    } else if (event.x < (width - itemWidth) / 2) {
                        (Math.ceil((((width - itemWidth) / 2 - event.x) / itemWidth).toDouble())).toInt()
                    } else {
                        0
                    }
                    scroller.startScroll(offsetX.toInt(), 0, offsetCount * itemWidth, 0, 500)
                    postInvalidate()
                }

                isSliding = false
            }
            MotionEvent.ACTION_DOWN -> {
                // Touching during a fling or snap stops it where it is and clears blockInvoked, so
                // the next bounce reports a position.
                if (!scroller.isFinished) {
                    scroller.forceFinished(true)
                    blockInvoked = false
                }
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - lastX
                val deltaY = event.rawY - lastY

                // A mostly vertical move releases the parent and returns false. Horizontal
                // movement applies only once it exceeds the slop, and until then lastX stays at
                // the down point.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (isSliding || (Math.abs(deltaX) > scaledTouchSlop)) {
                        isSliding = true
                        offsetX += deltaX
                        reDraw()
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }
            }
            else -> {
            }
        }
        return true
    }

    override fun computeScroll() {
        // Runs each frame while the Scroller is active. If reDraw aborts the Scroller at a bound,
        // isFinished is already true in this pass, so bounce still runs.
        if (scroller.computeScrollOffset()) {
            offsetX = scroller.currX.toFloat()
            reDraw()

            if (scroller.isFinished) {
                bounce()
            }
        }
    }

    private fun bounce() {
        // Rounds to the nearest whole item: offsetX -340 with itemWidth 100 rounds to -3, giving
        // endX -300.
        val item: Int = (offsetX / itemWidth).roundToInt()
        val endX: Int = item * itemWidth

        if (!blockInvoked) {
            // Index in the middle slot at endX. With showNum 3, (-300 - 100) / 100 = -4, which is
            // reported as 4.
            val position = (endX - (showNum / 2) * itemWidth) / itemWidth
            block?.invoke(abs(position))
        } else {
            blockInvoked = false
        }

        // 非正常停留位置，开启回弹
        if (offsetX.toInt() % itemWidth != 0) {
            blockInvoked = true
            scroller.startScroll((offsetX.toInt()), 0, endX - (offsetX.toInt()), 0, 500)
            postInvalidate()
        }
    }

    private fun reDraw() {
        // 边界检测
        offsetX = Math.max(offsetX, leftMinOffset)
        offsetX = Math.min(rightMaxOffset, offsetX)

        // Stops a fling that has reached either bound.
        if (!scroller.isFinished && (offsetX == leftMinOffset || offsetX == rightMaxOffset)) {
            scroller.abortAnimation()
        }

        invalidate()
    }

    fun setScrollFinishedBlock(block: ((Int) -> Unit)?) {
        this.block = block
    }


    /**
     * Copies the elements into the view's own list, so later changes to the caller's list do not
     * reach the view.
     */
    fun setItemList(itemList: List<String>, defaultPosition: Int) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        this.defaultPosition = defaultPosition
        requestLayout()
    }

    fun setPosition(defaultPosition: Int) {
        this.defaultPosition = defaultPosition
        requestLayout()
    }


}
