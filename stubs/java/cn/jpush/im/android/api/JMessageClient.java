// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

/**
 * IM client with no IM server behind it: sign-in fails, no conversation is ever stored, so lists
 * are empty and look-ups find nothing. Event receivers are kept but no event arrives.
 */
public final class JMessageClient {

    private static final int NOT_AVAILABLE = -1;

    private static final List<Object> eventReceivers = new ArrayList<>();
    private static boolean debugMode;
    private static boolean msgRoaming;
    private static int notificationFlag;

    private JMessageClient() {
    }

    public static void init(Context context, boolean msgRoaming) {
        JMessageClient.msgRoaming = msgRoaming;
    }

    public static void setDebugMode(boolean debugMode) {
        JMessageClient.debugMode = debugMode;
    }

    public static void setNotificationFlag(int flag) {
        notificationFlag = flag;
    }

    public static void login(String userName, String password, BasicCallback callback) {
        callback.gotResult(NOT_AVAILABLE, "not available");
    }

    public static void logout() {
    }

    public static synchronized void registerEventReceiver(Object receiver) {
        if (!eventReceivers.contains(receiver)) {
            eventReceivers.add(receiver);
        }
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        eventReceivers.remove(receiver);
    }

    public static List<Conversation> getConversationList() {
        return new ArrayList<>();
    }

    public static Conversation getSingleConversation(String userName) {
        return null;
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return false;
    }

    public static boolean deleteGroupConversation(long groupId) {
        return false;
    }
}
