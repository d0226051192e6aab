// Stand-in for Umeng Push com.umeng.message (not served by any registry): only the members this app calls.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Landing activity for a notification delivered through a phone maker's push channel: the intent
 * that started it carries the message and is handed to onMessage.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
