/*
 * Runs a ten-minute foreground countdown that shows the remaining seconds in an ongoing
 * notification and broadcasts them once per second. onCreate builds that notification, goes
 * foreground under NOTIFY_ID1, then creates and starts the timer. Each tick reuses the shared
 * mBuilder to rewrite the text and sends "countdown_inner" with the seconds left. On finish it
 * broadcasts "countdown_end", removes the countdown notification, stops the service and posts a
 * second, audible notification under NOTIFY_ID2 that opens the scan screen. An intent carrying
 * "reset" set to true restarts the countdown from the full duration.
 */
package com.evvara.yola.module_menses.ui.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.scan.PaperScanActivity2
import com.evvara.yola.module_menses.ui.activity.PaperScanCountdownActivity

class CountDownService : Service() {

    companion object {
        const val NOTIFY_ID1 = 0x1231
        const val NOTIFY_ID2 = 0x1232
    }

    /**
     * Duration in milliseconds: 10*60*1000 = 600000, so the first notification text reads "600s".
     */
    private val time = 10*60*1000//ms
    private lateinit var manager: NotificationManager
    private var countDownTimer: CountDownTimer? = null
    private lateinit var mBuilder: Notification.Builder

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mIntent = Intent(this, PaperScanCountdownActivity::class.java)
        val pendingIntent=
            PendingIntent.getActivity(this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Kept in a field because onTick edits and rebuilds this same builder every second instead
        // of creating a new notification.
        mBuilder = Notification.Builder(this)
            .setContentTitle("排卵试纸反应倒计时")
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(false)
            .setContentText("${time/1000}s")
            .setWhen(System.currentTimeMillis())
            .setSound(null) //无声音
            .setPriority(Notification.PRIORITY_DEFAULT) //优先级 设置高则更容易吊起悬浮通知
            .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon) //设置通知图标,只有白色透明图片
            .setContentIntent(pendingIntent)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)) //设置大图标

        // setColor on the platform Notification.Builder only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ActivityCompat.getColor(this, R.color.colorPrimary))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification is only shown if it names an existing channel, so this id
            // must match a registered channel.
            mBuilder.setChannelId("scan_countdown_id")
        }
        // Going foreground before the timer starts means NOTIFY_ID1 is already on screen when the
        // first tick replaces it.
        startForeground(NOTIFY_ID1, mBuilder.build())
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(time.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The first tick fires right after start with slightly under 600000 ms left,
                    // e.g. 599990 / 1000 = 599, because integer division truncates.
                    val s = millisUntilFinished.toInt() / 1000
                    val intent = Intent("countdown_inner")
                    intent.putExtra("countdown_time", s)
                    sendBroadcast(intent)
                    mBuilder.setContentText("${s}s")
                    // Posting again under the same id updates the foreground notification in place
                    // rather than adding another.
                    manager.notify(NOTIFY_ID1, mBuilder.build())
                }

                override fun onFinish() {
                    val intent = Intent("countdown_end")
                    sendBroadcast(intent)
                    manager.cancel(NOTIFY_ID1)
                    // The service is asked to stop before the final notification is posted, so
                    // onDestroy cancels the now-finished timer.
                    stopSelf()
                    val mIntent2 = Intent(baseContext, PaperScanActivity2::class.java)
                    val pendingIntent2 =
                        PendingIntent.getActivity(baseContext, 0, mIntent2, PendingIntent.FLAG_UPDATE_CURRENT)
                    val notification = NotificationCompat.Builder(baseContext, "scan_pager_id")
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setContentTitle("扫描通知")
                        .setContentText("排卵试纸反应时间已到,点击开始扫描吧")
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                        .setVibrate(longArrayOf(50, 50, 50))
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setAutoCancel(false)
                        .setContentIntent(pendingIntent2)
                        .build()
                    // A separate id keeps this notification from being removed by the cancel of
                    // NOTIFY_ID1. With auto-cancel off, tapping it does not dismiss it.
                    manager.notify(NOTIFY_ID2, notification)
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or a missing "reset" extra leaves a running countdown untouched.
        if (intent != null && intent.getBooleanExtra("reset", false)) {
            //重启倒计时
            countDownTimer?.cancel()
            // CountDownTimer.start recomputes its end time, so after cancel the countdown begins
            // again at 600 s.
            countDownTimer?.start()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Nulling the field drops the timer so its callbacks no longer reference this service.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        super.onDestroy()
    }
}
