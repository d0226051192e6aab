/*
 * Presenter lifecycle: attachView binds a context and a view, detachView releases them.
 */
package com.evvara.yola.mvp.mvpbase;

import android.content.Context;

public interface BasePresenter<T extends BaseView> {
    void attachView(Context context, T view);
    void detachView();
}
