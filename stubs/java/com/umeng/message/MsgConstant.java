// Stand-in for Umeng Push com.umeng.message (not served by any registry): only the members this app calls.
package com.umeng.message;

public final class MsgConstant {

    /** The client decides whether a notification plays its sound, light or vibration. */
    public static final int NOTIFICATION_PLAY_SDK_ENABLE = 1;

    private MsgConstant() {
    }
}
