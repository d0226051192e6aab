// Stand-in for BannerViewPager com.zhpan.bannerview (not served by any registry): only the members this app calls.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A carousel: a ViewPager2 that shows the adapter's pages, moves on to the next page every
 * interval while it is shown (and not touched), loops from the last page to the first, reports
 * page taps and marks the current page with a row of dots.
 */
public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final int DEFAULT_INTERVAL = 3000;

    private final ViewPager2 viewPager;
    private final IndicatorView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private Lifecycle lifecycleRegistry;
    private int interval = DEFAULT_INTERVAL;
    private int scrollDuration;
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            handler.postDelayed(this, interval);
        }
    };

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stopLoop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
            source.getLifecycle().removeObserver(this.lifecycleObserver);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new IndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(10);
        addView(indicatorView, indicatorParams);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    indicatorView.setCurrent(adapter.getRealPosition(position));
                }
            }
        });
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = onPageClickListener;
    }

    public Lifecycle getLifecycleRegistry() {
        return lifecycleRegistry;
    }

    /** Pages move on only while the lifecycle is resumed. */
    public void setLifecycleRegistry(Lifecycle lifecycleRegistry) {
        this.lifecycleRegistry = lifecycleRegistry;
        lifecycleRegistry.addObserver(lifecycleObserver);
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    /** Milliseconds between page changes. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Milliseconds one automatic page change takes. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setRoundRect(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorView.setColors(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorView.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
        return this;
    }

    /** ViewPager2.ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL. */
    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /** Builds the pages from the settings made so far. */
    public void create() {
        showPages();
    }

    public void refreshData(List<? extends T> list) {
        adapter.setData(list);
        showPages();
    }

    public List<T> getData() {
        return adapter.data;
    }

    private void showPages() {
        stopLoop();
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        int count = adapter.data.size();
        int start = adapter.isLooping() ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % count : 0;
        viewPager.setCurrentItem(start, false);
        indicatorView.setCount(count);
        indicatorView.setCurrent(0);
        if (isAttachedToWindow() && (lifecycleRegistry == null
                || lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED))) {
            startLoop();
        }
    }

    private void startLoop() {
        if (looping || adapter == null || !adapter.isLooping()) {
            return;
        }
        looping = true;
        handler.postDelayed(loopTask, interval);
    }

    private void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    /** Drags the pager one page on over scrollDuration, or scrolls there at its own speed. */
    private void showNextPage() {
        int pageSize = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL
                ? viewPager.getWidth() : viewPager.getHeight();
        if (scrollDuration <= 0 || pageSize == 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, pageSize);
        animator.setDuration(scrollDuration);
        final int[] dragged = {0};
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            viewPager.fakeDragBy(-(value - dragged[0]));
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.endFakeDrag();
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleRegistry == null || lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** One dot per item, the current one in the checked colour. */
    private static class IndicatorView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float diameter;
        private final float gap;
        private int normalColor = 0x88FFFFFF;
        private int checkedColor = 0xFFFFFFFF;
        private int count;
        private int current;

        IndicatorView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            diameter = 6 * density;
            gap = 6 * density;
        }

        void setColors(int normalColor, int checkedColor) {
            this.normalColor = normalColor;
            this.checkedColor = checkedColor;
            invalidate();
        }

        void setCount(int count) {
            this.count = count;
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count > 1 ? (int) Math.ceil(count * diameter + (count - 1) * gap) : 0;
            int height = count > 1 ? (int) Math.ceil(diameter) : 0;
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (count <= 1) {
                return;
            }
            float radius = diameter / 2;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? checkedColor : normalColor);
                canvas.drawCircle(radius + i * (diameter + gap), radius, radius, paint);
            }
        }
    }
}
