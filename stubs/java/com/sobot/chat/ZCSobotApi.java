// Stand-in for Sobot customer-service chat com.sobot.chat (not served by any registry): only the members this app calls.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

/**
 * Customer-service chat with no chat server behind it: the chat screen cannot open, there is no
 * connection to check and no unread message to clear.
 */
public final class ZCSobotApi {

    private static final String TAG = "ZCSobotApi";

    private static Information currentUser;
    private static boolean evaluationCompletedExit;

    private ZCSobotApi() {
    }

    public static void openZCChat(Context context, Information info, String title) {
        currentUser = info;
        Log.i(TAG, "customer-service chat not available");
    }

    public static void checkIMConnected(Context context, String partnerId) {
    }

    public static void outCurrentUserZCLibInfo(Context context) {
        currentUser = null;
    }

    public static void setEvaluationCompletedExit(Context context, boolean exit) {
        evaluationCompletedExit = exit;
    }

    public static void cancleAllNotification(Context context) {
    }

    public static void clearUnReadNumber(Context context, String partnerId) {
    }
}
