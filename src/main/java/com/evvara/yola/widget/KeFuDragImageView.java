/*
 * An image view can be dragged around inside its parent and then slides horizontally to the right
 * screen edge when released. onTouchEvent moves the view with layout() on each move through
 * move(), which clamps it to the screen width and the parent height. On release after a drag it
 * starts the Scroller, and computeScroll then lays the view out at each new x until the animation
 * ends. A touch without any move event counts as a click.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatImageView;

import com.orhanobut.logger.Logger;

/**
 *    desc   : 简单的自定义View实现可拖拽的ImageView
 */
public class KeFuDragImageView extends AppCompatImageView {


    /**
     * This drives the slide to the edge. Only its x value is used in computeScroll.
     */
    private Scroller mScroller;
    private int lastX;
    private int lastY;
    /**
     * Any single ACTION_MOVE marks the gesture as a drag. Even a tiny jitter then suppresses the
     * click.
     */
    private boolean isDrag;
    private int mScreenW;
    /**
     * The parent height is read lazily on the first move and cached. Zero means it has not been
     * read yet.
     */
    private int mParentHeight;

    public KeFuDragImageView(Context context) {
        this(context, null);
    }

    public KeFuDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
        // 获取屏幕的宽度，用来进行贴边动画的计算
        mScreenW = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 控制父布局不要拦截事件
        getParent().requestDisallowInterceptTouchEvent(true);

        // These are view-local coordinates. Because the view moves with the finger, the grab point
        // stays at roughly the same local position, so lastX and lastY are only set on
        // ACTION_DOWN.
        int x = (int) event.getX();
        int y = (int) event.getY();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                isDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                // 记录当前偏移量
                int disX = x - lastX;
                int disY = y - lastY;
                // 移动的关键：left ，top , right , bottom 跟随移动
                int left = getLeft() + disX;
                int top = getTop() + disY;
                Logger.d(getLeft()+"|"+disX);
                move(left,top);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(isDrag){
                    // 开始执行贴边动画。。。
                    mScroller.startScroll(getLeft(), getTop(), mScreenW - getLeft() - getWidth(), getTop());
                    postInvalidate();
                }
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a real ACTION_UP without any move counts as a click, so a cancelled
                    // gesture does nothing.
                    performClick();
                }

                break;
        }
        // Every event is consumed, so this view always receives the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            // 动画进行中就不断获得x值并进行重绘
            int currX = mScroller.getCurrX();
            // 保持y轴方向不变所以就用getTop()
            layout(currX, getTop(), currX + getWidth(), getBottom());
            postInvalidate();
        }
    }


    /**
     * View移动的时候一些边界的控制
     */
    private void move(int left, int top) {
        // The height is read here rather than in the constructor because the parent is only
        // attached and measured by the time a drag happens.
        if (mParentHeight == 0) {
            ViewGroup parent = ((ViewGroup) getParent());
            mParentHeight = parent.getMeasuredHeight();
        }

        // 临界判断
        left = Math.max(left, 0);
        // Horizontal limits use the screen width, not the parent width, so left stays between 0
        // and screenW minus the view width.
        left = Math.min(left, mScreenW - getWidth());

        top = Math.max(top, 0);
        // Vertically the view stays inside the parent. For example, with a parent 1500 high and a
        // view 120 high, top stays between 0 and 1380.
        top = Math.min(top, mParentHeight - getHeight());

        // 关键：left ，top , right ，bottom 进行重绘的移动  【注意需要处理宽 ，高】
        layout(left, top, left + getWidth(), top + getHeight());
    }
}
