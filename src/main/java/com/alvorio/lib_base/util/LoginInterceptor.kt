/*
 * An ARouter interceptor for routes whose extra marks them as gated. Such a route passes only when
 * a user exists and is_menses equals "1". Otherwise the interceptor redirects to the period setup
 * page or the phone login page and interrupts the original navigation.
 */
package com.alvorio.lib_base.util

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.constant.user

@Interceptor(priority = 1)
class LoginInterceptor : IInterceptor {

    override fun init(context: Context?) {}

    /**
     * Any route whose extra is not 0x00010010 continues untouched. Each redirect carries the
     * original path and a copy of its extras so the target page can resume the navigation.
     * Redirects use greenChannel, so they skip interceptors themselves.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        //过滤需要登录的页面
        if (postcard == null || postcard.extra != 0x00010010) {
            return callback?.onContinue(postcard) ?: Unit
        }
        //如果是已登录
        if (user != null) {
            if (user?.is_menses == "1") {//设定了经期
                callback?.onContinue(postcard)
            } else {//就需要设定经期
                ARouter.getInstance()
                    .build("/menses/activity/first/set")
                    .withString("path", postcard.path)
                    .withBundle("bundle", Bundle(postcard.extras))
                    .greenChannel()
                    .navigation()
                callback?.onInterrupt(null)
            }
        } else {
            ARouter.getInstance()
                .build("/user/activity/login/phone")
                .withString("path", postcard.path)
                .withBundle("bundle", Bundle(postcard.extras))
                .greenChannel()
                .navigation()
            callback?.onInterrupt(null)
        }
    }
}
