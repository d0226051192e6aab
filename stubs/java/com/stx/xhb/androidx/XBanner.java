// Stand-in for XBanner (com.stx.xhb.androidx, an image carousel; not served by any registry): only
// the members this app calls. It shows the first page and does not rotate.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private XBannerAdapter adapter;
    private OnItemClickListener listener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates a page for the first model only and reports it as position 0, where the real
     * XBanner makes a page for each model.
     */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        removeAllViews();
        if (models == null || models.isEmpty()) return;
        Object model = models.get(0);
        View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addView(page);
        if (adapter != null) adapter.loadBanner(this, model, page, 0);
        page.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(this, model, page, 0);
        });
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here, so nothing rotates, unlike XBanner.
     */
    public void startAutoPlay() {
    }

    public void stopAutoPlay() {
    }
}
