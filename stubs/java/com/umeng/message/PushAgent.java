// Stand-in for Umeng Push com.umeng.message (not served by any registry): only the members this app calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushSettingCallback;

/**
 * Push client with no push server behind it: settings are kept in memory, switching push on or
 * off sets this client's own push state and reports success, registration reports failure and
 * no device token is ever issued.
 */
public class PushAgent {

    private static final String NO_SERVICE_CODE = "-1";
    private static final String NO_SERVICE_DESC = "push service not available";

    /** The served Umeng common SDK looks for this field to tell a push SDK it works with. */
    private static boolean isZyb;

    private static PushAgent instance;
    private static String appKey;
    private static String messageSecret;

    private final Context context;
    private boolean pushEnabled = true;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private int muteDurationSeconds;
    private int noDisturbStartHour;
    private int noDisturbStartMinute;
    private int noDisturbEndHour;
    private int noDisturbEndMinute;
    private String resourcePackageName;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        this.resourcePackageName = this.context.getPackageName();
    }

    public static void setup(Context context, String appKey, String messageSecret) {
        PushAgent.appKey = appKey;
        PushAgent.messageSecret = messageSecret;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure(NO_SERVICE_CODE, NO_SERVICE_DESC);
    }

    public void enable(IUmengCallback callback) {
        pushEnabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        pushEnabled = false;
        callback.onSuccess();
    }

    public void enable(UPushSettingCallback callback) {
        pushEnabled = true;
        callback.onSuccess();
    }

    public void disable(UPushSettingCallback callback) {
        pushEnabled = false;
        callback.onSuccess();
    }

    /** Empty until a registration succeeds, which needs the push server. */
    public String getRegistrationId() {
        return "";
    }

    public void onAppStart() {
    }

    public int getNotificationPlaySound() {
        return notificationPlaySound;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    public int getNotificationPlayLights() {
        return notificationPlayLights;
    }

    public void setNotificationPlayLights(int notificationPlayLights) {
        this.notificationPlayLights = notificationPlayLights;
    }

    public int getNotificationPlayVibrate() {
        return notificationPlayVibrate;
    }

    public void setNotificationPlayVibrate(int notificationPlayVibrate) {
        this.notificationPlayVibrate = notificationPlayVibrate;
    }

    public int getMuteDurationSeconds() {
        return muteDurationSeconds;
    }

    public void setMuteDurationSeconds(int muteDurationSeconds) {
        this.muteDurationSeconds = muteDurationSeconds;
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        this.noDisturbStartHour = startHour;
        this.noDisturbStartMinute = startMinute;
        this.noDisturbEndHour = endHour;
        this.noDisturbEndMinute = endMinute;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public void setResourcePackageName(String resourcePackageName) {
        this.resourcePackageName = resourcePackageName;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }
}
