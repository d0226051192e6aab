/*
 * Login view callbacks: success with a code, message and object, and failure with a code and
 * message.
 */
package com.evvara.yola.mvp.mvp_use;

import com.evvara.yola.mvp.mvpbase.BaseView;

public interface MVPLoginView extends BaseView {
    void loginSuccess(String LoginSuccessCode, String loginSuccessInfo, Object object);

    void loginFailed(String loginFaiureCode, String loginFaiureInfo);
}
