// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh; served only as an apklib of sources): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    /** Shown instead of the list while its adapter has no rows. */
    public final void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }
}
