/*
 * Checks whether the app may post notifications and opens the system notification settings page
 * for this app. On Android O and later it also registers one channel group holding four
 * notification channels. The settings intent depends on the API level. Channel creation adds only
 * channels whose ids do not exist yet, so repeated calls keep settings the user has changed.
 */
package com.alvorio.lib_base.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

/**
 * Returns false for a null context or if the query throws.
 */
fun Context?.isNotificationEnabled(): Boolean {
    return try {
        NotificationManagerCompat.from(this ?: return false).areNotificationsEnabled()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Picks the settings screen by API level. From O it uses the official per-app notification
 * settings; from Lollipop it sends the same action string with package and uid extras; before that
 * it opens the generic app details page. FLAG_ACTIVITY_NEW_TASK allows starting from a
 * non-Activity context.
 */
fun Context.toNotificationSet() {
    val intent = Intent()
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        else -> {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
        }
    }
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}


 /**
  * Does nothing below API 26, where notification channels do not exist.
  */
 fun Context.createChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.run {
            //创建分组
            //0.创建消息通道分组
            //分组 ：group_id为分组的唯一标识
            val channelGroup = NotificationChannelGroup("message_group_id", "消息通知")
            // Creating a group with an existing id updates its name instead of adding a second
            // group.
            createNotificationChannelGroup(channelGroup)

            //1.创建消息通道
            val channels = mutableListOf<NotificationChannel>()
            //紧急情况：弹出 并 震动   重要情况：弹出 或 振动   一般情况：不弹出 不振动

            /**
             * 排卵试纸本地倒计时通知 的通道
             */
            if (getNotificationChannel("scan_countdown_id") == null) {
                // Each channel is built only if its id is missing. Once a channel exists, only the
                // user can change its importance, sound and vibration.
                val channel = NotificationChannel(
                    "scan_countdown_id",
                    "倒计时通知",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = "用于排卵试纸反应倒计时通知" //描述
                channel.enableLights(true)
                channel.group = channelGroup.id
                channel.lightColor = Color.RED
                // The countdown channel is silent, does not vibrate and uses default importance.
                // The three high-importance channels below play the default notification sound and
                // vibrate.
                channel.setSound(null, null)
                channel.enableVibration(false) //没有长长震动
                // VISIBILITY_PUBLIC shows the full notification content on the lock screen.
                channel.lockscreenVisibility =
                    Notification.VISIBILITY_PUBLIC //锁屏时，只有非私密通知（如红米锁屏通知）才会显示
                channels.add(channel)
            }

            /**
             * 排卵试纸本地扫描通知 的通道
             */
            if (getNotificationChannel("scan_pager_id") == null) {
                // The scan channel uses high importance, so its notifications make sound and can
                // appear as heads-up banners.
                val channel = NotificationChannel(
                    "scan_pager_id",
                    "扫描通知",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.description = "用于排卵试纸扫描通知" //描述
                channel.enableLights(true)
                channel.group = channelGroup.id
                channel.lightColor = Color.RED
                channel.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
                channel.enableVibration(true)
                channel.lockscreenVisibility =
                    Notification.VISIBILITY_PUBLIC //锁屏时，只有非私密通知（如红米锁屏通知）才会显示
                channels.add(channel)
            }

            /**
             * 常规的通用 推送通知的 通道
             */
            if (getNotificationChannel("common_channel_id") == null) {
                // The general push channel has the same importance, light, sound and vibration
                // settings as the scan channel.
                val channel = NotificationChannel(
                    "common_channel_id",
                    "通用通知",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.description = "用于资讯推荐、平台公告等通用通知" //描述
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.group = channelGroup.id
                channel.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
                channel.enableVibration(true)
                channel.lockscreenVisibility =
                    Notification.VISIBILITY_PUBLIC //锁屏时，只有非私密通知（如红米锁屏通知）才会显示
                channels.add(channel)
            }

            /**
             * 常规的个人 推送通知的 通道
             */
            if (getNotificationChannel("personal_channel_id") == null) {
                // The personal channel differs from the general channel only in id, name and
                // description.
                val channel = NotificationChannel(
                    "personal_channel_id",
                    "个人通知",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.description = "用于个人订阅、评论互动等私有通知" //描述
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.group = channelGroup.id
                channel.setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    Notification.AUDIO_ATTRIBUTES_DEFAULT
                )
                channel.enableVibration(true)
                channel.lockscreenVisibility =
                    Notification.VISIBILITY_PUBLIC //锁屏时，只有非私密通知（如红米锁屏通知）才会显示
                channels.add(channel)
            }
            // All missing channels are registered in one batch call. Nothing is registered when
            // every channel already exists.
            if (channels.isNotEmpty()) createNotificationChannels(channels)
        }
    }
}
