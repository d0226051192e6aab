/*
 * Foreground service that runs a ten-minute countdown. It updates one ongoing notification each
 * second and broadcasts "countdown_inner" with the remaining seconds. When time runs out it
 * broadcasts "countdown_end" and stops itself. Unless HomeApplication.isScanCountDownShow is true,
 * it then closes ScanCountdownActivity and alerts the user: on Android Q and later with the app in
 * the background, through a full-screen notification for ScanTipActivity; otherwise through
 * showTip. Starting the service again with the boolean extra "reset" restarts the countdown at
 * full length.
 */
package com.evvara.yola.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.evvara.yola.HomeApplication;
import com.evvara.yola.R;
import com.evvara.yola.lq.activity.ScanCountdownActivity;
import com.evvara.yola.lq.activity.ScanTipActivity;

import java.util.List;

public class CountDownService extends Service {
    /**
     * 600000 ms is 600 s, so the notification first shows "600s".
     */
    private final int COUNTDOWN_TIME = 600000;
    CountDownTimer mCountDownTimer;

    /**
     * Kept so that onTick can change the text of the same notification and rebuild it.
     */
    private Notification.Builder mBuilder;

    /**
     * Used both by startForeground and by each tick's notify, so ticks replace the foreground
     * notification instead of adding new ones.
     */
    public final static int NOTIFY_ID = 4657;
    public final static int NOTIFY_ID2 = 4658;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent nfIntent = new Intent(this, ScanCountdownActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,nfIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder = new Notification.Builder(this)
                .setContentTitle("排卵试纸反应倒计时")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setContentText(COUNTDOWN_TIME/1000+"s")
                .setWhen(System.currentTimeMillis())
                .setSound(null)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher_foreground));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        }
        // On Android 8.0 and later the notification goes to channel scan_countdown_id, and the
        // platform shows it only if a channel with that id exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0  设置渠道
            mBuilder.setChannelId("scan_countdown_id");
        }

        startForeground(NOTIFY_ID,mBuilder.build());
        // onDestroy sets the timer to null, so a new service instance always builds a fresh timer
        // here.
        if(mCountDownTimer == null){
             mCountDownTimer = new CountDownTimer(COUNTDOWN_TIME,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 599400 ms left gives 599.
                    int countDownTime = (int)millisUntilFinished/1000;
                    Intent intent = new Intent("countdown_inner");
                    intent.putExtra("countdown_time",countDownTime);
                    sendBroadcast(intent);
                    mBuilder.setContentText(countDownTime+"s");
                    manager.notify(NOTIFY_ID,mBuilder.build());
                }

                @Override
                public void onFinish() {
                    Intent intent = new Intent("countdown_end");
                    sendBroadcast(intent);
                    // stopSelf only asks the system to stop the service; the rest of this method
                    // still runs.
                    stopSelf();
                    if (HomeApplication.isScanCountDownShow) {
                        return;
                    }
                    if (isRunBackground(getBaseContext())) {//在后台
                        // From Android Q, an app in the background cannot start activities
                        // directly, so this branch uses a full-screen intent notification instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Activity activity = HomeApplication.mActivityMap.get(ScanCountdownActivity.class.getName());
                            if(activity != null){
                                activity.finish();
                            }
                            //并且是android Q
                            Intent nfIntent = new Intent(getBaseContext(), ScanTipActivity.class);
                            PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification notification = new NotificationCompat.Builder(getBaseContext(), "scan_pager_id")
                                    .setSmallIcon(R.mipmap.ic_launcher_round)
                                    .setContentTitle("扫描通知")
                                    .setContentText("排卵试纸反应时间已到,点击开始扫描吧")
                                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                    .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                                    .setVibrate(new long[]{50, 50, 50})
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    .setFullScreenIntent(pendingIntent, true)
                                    .build();
                            // NOTIFY_ID2 keeps this alert separate from the countdown notification
                            // id.
                            manager.notify(NOTIFY_ID2, notification);
                        } else {
                            //< Q
                            showTip();
                        }
                    } else {
                        //在前台
                        showTip();
                    }
                }
            };
        }
        mCountDownTimer.start();


    }

    /**
     * Finishes ScanCountdownActivity if HomeApplication.mActivityMap holds it, plays the default
     * notification sound once, vibrates briefly, and opens ScanTipActivity.
     */
    private void showTip() {
        //关闭 ScanCountdownActivity
        Activity activity = HomeApplication.mActivityMap.get(ScanCountdownActivity.class.getName());
        if(activity != null){
            activity.finish();
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone rt = RingtoneManager.getRingtone(getApplicationContext(), uri);
        if (rt != null) rt.play(); // no ringtone when the device has no notification sound
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Pattern: wait 50 ms, vibrate 50 ms, wait 50 ms. A repeat index of -1 plays it only once.
        vibrator.vibrate(new long[]{50, 50, 50}, -1);
        Intent mIntent = new Intent(getBaseContext(),ScanTipActivity.class);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling before start stops the old countdown's ticks and restarts from the full 600
        // s. A null intent, as a restarted sticky service receives, is skipped.
        if(intent != null && intent.getBooleanExtra("reset",false)){
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Cancelling prevents further ticks and onFinish from running after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    //判断APP是否在后台运行
    private boolean isRunBackground(final Context context) {
        // Returns false only if a process named exactly as the package has foreground importance.
        // A null process list, or a process such as "package:remote", counts as background.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {//如果没有获取到APP运行信息,默认视为后台
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;//表示前台
            }
        }
        return true;//表示后台
    }
}
