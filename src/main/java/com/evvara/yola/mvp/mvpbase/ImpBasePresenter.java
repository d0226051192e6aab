/*
 * Default presenter that keeps the attached view privately, ignores the context, and sets the view
 * to null on detach.
 */
package com.evvara.yola.mvp.mvpbase;

import android.content.Context;

public class ImpBasePresenter<T extends BaseView> implements BasePresenter<T> {
    private T mBaseView;

    @Override
    public void attachView(Context context, T view) {
        mBaseView = view;
    }

    @Override
    public void detachView() {
        mBaseView = null;
    }
}
