/*
 * Login presenter contract: a BasePresenter for MVPLoginView that adds one login call.
 */
package com.evvara.yola.mvp.mvp_use;

import com.evvara.yola.model.MVPLoginBean;
import com.evvara.yola.mvp.mvpbase.BasePresenter;

public interface MVPLoginPresenter extends BasePresenter<MVPLoginView> {
    void login(MVPLoginBean mvpLoginBean);
}
