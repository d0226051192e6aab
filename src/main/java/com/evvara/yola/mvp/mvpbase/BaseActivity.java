/*
 * Base activity that locks portrait orientation, reports the app start to the push agent, sets the
 * layout and then calls initViews, initListener and initData in that order. Views passed to
 * setOnClick send their clicks to processClick, and $ caches view lookups by id.
 */
package com.evvara.yola.mvp.mvpbase;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cache of views by id for $. It is created in onCreate, so calling $ before then fails on a
     * null cache.
     */
    private SparseArray<View> mViews;
    protected Bundle savedInstanceState;

    @Override
    public void onClick(View view) {
        processClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mViews = new SparseArray<>();
        PushAgent.getInstance(this).onAppStart();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before initViews so that lookups through $ find the inflated views.
        setContentView(getLayoutId());
        initViews();
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListener();

    public abstract void processClick(View view);

    @SuppressWarnings("unchecked")
    public <E extends View> E $(int viewId) {
        // A null result is also stored, so an id that is not found is searched again on every
        // call. A wrong type E fails with a ClassCastException at the caller.
        View view = mViews.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (E) view;
    }

    public abstract void initData();

    public <E extends View> void setOnClick(E view) {
        view.setOnClickListener(this);
    }
}
