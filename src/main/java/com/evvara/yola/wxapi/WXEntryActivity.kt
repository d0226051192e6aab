/*
 * Exposes the Umeng WeChat callback activity in this package, adding nothing to it.
 */
package com.evvara.yola.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity:WXCallbackActivity()
