/*
 * Empty subclass of JCommonService; every behaviour comes from that class.
 */
package com.evvara.yola.receiver;

import cn.jpush.android.service.JCommonService;

public class JMessageService extends JCommonService {
}
