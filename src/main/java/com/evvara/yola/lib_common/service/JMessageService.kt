/*
 * Subclasses the JPush JCommonService without overriding or adding any behavior.
 */
package com.evvara.yola.lib_common.service

import cn.jpush.android.service.JCommonService

class JMessageService : JCommonService() {

}
