// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the old
// Java screens use its API; it hands on to the served 2.x kernel (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener extends SimpleMultiListener {

    public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
    }

    public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
        if (header instanceof RefreshHeader) onHeaderReleased((RefreshHeader) header, headerHeight, maxDragHeight);
    }

    @Override
    public void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
        if (footer instanceof RefreshFooter) onFooterReleased((RefreshFooter) footer, footerHeight, maxDragHeight);
    }
}
