// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: the old
// Java screens use its API; it hands on to the served 2.x kernel (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
