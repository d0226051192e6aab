/*
 * Swaps the frame between its own content children and one generated status view. Each show call
 * records the status, removes the previous status view, then hides every remaining child (or shows
 * them all for content) and adds the new status view filling the frame. The empty, error and
 * no-network views are centred TextViews built anew on each call. Taps on the error and no-network
 * views go to whatever retry listener is set at tap time.
 */
package com.evvara.yola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The old version's state layout around one content view: content, loading, empty, error or no
 * network. Error and no-network views call the retry listener when tapped.
 */
public class MultipleStatusView extends FrameLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    /**
     * Starts as content. Only show changes it, so this always matches the status view currently
     * attached.
     */
    private int mViewStatus = STATUS_CONTENT;
    private String mEmptyText = "暂无数据";
    /**
     * Zero means no image, and showEmpty then shows the text alone.
     */
    private int mEmptyImageResId;
    private OnClickListener mOnRetryClickListener;
    private View mStatusView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return mViewStatus;
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
    }

    public void setEmptyImageResId(int resId) {
        mEmptyImageResId = resId;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void showLoading() {
        show(STATUS_LOADING, new ProgressBar(getContext()));
    }

    public void showEmpty() {
        TextView view = text(mEmptyText);
        // The image is drawn above the text, as the top compound drawable.
        if (mEmptyImageResId != 0) view.setCompoundDrawablesWithIntrinsicBounds(0, mEmptyImageResId, 0, 0);
        show(STATUS_EMPTY, view);
    }

    /** The empty state with the caller's own view. */
    public void showEmpty(View view) {
        show(STATUS_EMPTY, view);
    }

    public void showError() {
        TextView view = text("加载失败，点击重试");
        // retry reads the listener when the view is tapped, so a listener set after showError is
        // still called. A null listener makes the tap do nothing.
        view.setOnClickListener(v -> retry(v));
        show(STATUS_ERROR, view);
    }

    public void showNoNetwork() {
        TextView view = text("网络异常，点击重试");
        view.setOnClickListener(v -> retry(v));
        show(STATUS_NO_NETWORK, view);
    }

    private void retry(View v) {
        if (mOnRetryClickListener != null) mOnRetryClickListener.onClick(v);
    }

    private TextView text(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** The content views stay, hidden, under any other state's view. */
    private void show(int status, View statusView) {
        mViewStatus = status;
        // Removed before the loop, so the old status view is not treated as content. It is null on
        // the first call.
        if (mStatusView != null) removeView(mStatusView);
        mStatusView = statusView;
        for (int i = 0; i < getChildCount(); i++) {
            // Example: from content, showLoading sets the content to GONE and adds a ProgressBar.
            // showContent then passes null, removes the bar and makes every child VISIBLE again.
            getChildAt(i).setVisibility(statusView == null ? VISIBLE : GONE);
        }
        // Added after the loop, so it stays visible and sits on top of the hidden content.
        if (statusView != null) addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
