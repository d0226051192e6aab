/*
 * Handles unread-message broadcasts: it logs the count and content, posts a sticky event on the
 * default EventBus, and plays the default notification sound.
 */
package com.evvara.yola.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.evvara.yola.event.KeFuUnReadMessageEvent;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class KeFuUnReadReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing count defaults to 0, and a missing content is logged as "null".
        int noReadCount = intent.getIntExtra("noReadCount",0);
        String content = intent.getStringExtra("content");
        Logger.d("未读消息数:"+noReadCount +"   新消息内容:"+content);
        // Because the event is sticky, subscribers that register later still receive the latest
        // one.
        EventBus.getDefault().postSticky(new KeFuUnReadMessageEvent());

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone rt = RingtoneManager.getRingtone(context, uri);
        rt.play();

    }
}
