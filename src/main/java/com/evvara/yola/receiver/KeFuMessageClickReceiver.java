/*
 * For any broadcast it receives, calls CommonUtil.toKeFu with the receiving context and never
 * reads the intent.
 */
package com.evvara.yola.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvara.yola.tools.CommonUtil;

public class KeFuMessageClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtil.toKeFu(context);

    }
}
