/*
 * RecyclerView that acts as an auto-rolling ticker, stepping one row forward every mDelayTime
 * milliseconds. Its adapter reports Integer.MAX_VALUE items and maps each position onto the data
 * with a modulo, so the list repeats without end. A Runnable posted to a main-looper Handler
 * scrolls to the row after the first visible one and reposts itself. start and stop toggle
 * mRunning and the pending post, attach and detach resume or cancel it, and a custom LayoutManager
 * sets the scroll speed. setData builds a fresh adapter and restarts the cycle.
 */
package com.evvara.lib_common.view;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.evvara.lib_common.R;

import java.util.List;

public class RollingView extends RecyclerView {

    /**
     * Pause between steps in milliseconds. mScrollTime sets how long a scroll across one view
     * height takes.
     */
    private int mDelayTime = 3000;
    private int mScrollTime = 500;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Remembers whether rolling was requested, so onAttachedToWindow knows whether to resume.
     */
    private boolean mRunning;
    private RollingAdapter.   OnItemClickListener mOnItemClickListener;


    public RollingView(@NonNull Context context) {
        this(context, null);
    }

    public RollingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Disables nested scrolling so the programmatic scrolling of this view is not reported to
        // nested-scrolling parents.
        setNestedScrollingEnabled(false);
        RollingView.LayoutManager manager = new RollingView.LayoutManager(context);
        setLayoutManager(manager);
        mHandler = new Handler(context.getMainLooper());
        // Scrolls to the row after the first visible one, then reschedules itself on the main
        // looper until stop removes it or the view is detached from its window.
        mRunnable = () -> {
            smoothScrollToPosition(manager.findFirstVisibleItemPosition() + 1);
            mHandler.postDelayed(mRunnable, mDelayTime);
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            // Removes any pending post before adding a new one, so reattaching never leaves two
            // loops running.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the loop while off screen but leaves mRunning unchanged, so a later attach
        // resumes it.
        mHandler.removeCallbacks(mRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepts, so touch events go to the rows first and their click listeners still
        // fire.
        return false;
    }


    /**
     * The click listener is copied into the new adapter here, so setOnItemClickListener must be
     * called before setData to take effect. stop runs before start so only one delayed post is
     * pending afterwards.
     */
    public void setData(List<Item> data) {
        RollingAdapter adapter = new RollingAdapter(data);
        adapter.setOnItemClickListener(mOnItemClickListener);
        setAdapter(adapter);
        stopScroll();
        stop();
        start();
    }

    public void start() {
        mRunning = true;
        // Posts without removing earlier posts. Callers that may already be running should call
        // stop first, as setData does.
        mHandler.postDelayed(mRunnable, mDelayTime);
    }


    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mRunnable);
    }

    public void setOnItemClickListener( RollingAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public static class RollingAdapter extends Adapter<RollingAdapter.ViewHolder> {

        private List<Item> mData;
        private OnItemClickListener mListener;

        private RollingAdapter(List<Item> data) {
            mData = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adapter_custom_rolling, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Empty data leaves the row unbound, which also avoids a modulo by zero.
            if (mData.size() != 0) {

                // Maps the virtual position onto the real list. For example, with 3 items,
                // position 7 shows index 7 % 3 = 1.
                Item bean = mData.get(position % mData.size());
                viewHolder.title.setText(bean.getName());

                viewHolder.itemView.setOnClickListener(v -> {
                    if (mListener != null) {
                        // Passes the adapter position, not the index into the data, so in the
                        // example above the callback gets 7 along with the Item at index 1.
                        mListener.onClick(position, bean);
                    }
                });
            }
         }

        public void setData(List<Item> data) {
            mData = data;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(  OnItemClickListener listener) {
            mListener = listener;
        }

        @Override
        public int getItemCount() {
            // The huge count gives scrolling that never reaches an end. Each actual row is still
            // bound through the modulo in onBindViewHolder.
            return Integer.MAX_VALUE;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            private TextView title;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title_tv);
             }
        }

        public interface OnItemClickListener {
            void onClick(int position, Item bean);
        }
    }

    public static class Item {
        public Item(String name, String url) {
            this.name = name;
            this.url = url;
        }
        public Item(String name){
            this.name=name;
        }

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * LinearLayoutManager whose smooth scroll uses a LinearSmoothScroller with a speed tied to the
     * view height.
     */
    private class LayoutManager extends LinearLayoutManager {

        LayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Nullable
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return LayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel is mScrollTime divided by the view height, so
                    // scrolling one full height takes about mScrollTime. For example, a height of
                    // 100 px gives 5 ms per px, and 100 px then take 500 ms.
                    return (mScrollTime* 1f / getMeasuredHeight());
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }
}
