/*
 * Routes navigation requests, given as a type string plus a URL or id, to the matching activity,
 * web page, mini program or customer-service chat. It also holds standalone helpers: writing HTML
 * to a cache file, opening the chat and clearing its unread badge, turning a push notification
 * into a launch intent, and capturing a view as a bitmap. jump starts an intent inside each
 * branch. navActionJump and handleNotificationClick fill one Intent and start it once at the end.
 * The only shared state is Globe's static fields, which toKeFu reads.
 */
package com.evvara.yola.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.evvara.yola.activity.CommunityPostDetailActivity;
import com.evvara.yola.activity.CommunityTopicDetailActivity;
import com.evvara.yola.activity.DoctorInformationActivity;
import com.evvara.yola.activity.HospitalInformationActivity;
import com.evvara.yola.activity.NewsActivity;
import com.evvara.yola.activity.PeriodCalendarActivity;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.event.KeFuUnReadMessageEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.lib_common.util.NavigationUtilKt;
import com.evvara.yola.lq.activity.MainHomeActivity;
import com.evvara.yola.lq.activity.PaperRecordActivity;
import com.evvara.yola.lq.activity.ScanCountdownActivity;
import com.evvara.yola.lq.report.activity.ReportActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.greenrobot.eventbus.EventBus;

/**
 * 工具类
 */
public class CommonUtil {

    /**
     * 跳转逻辑
     */
    public static void jump(Context context, String type, String usl, String id) {
        //跳转类型,news=原创说、doctor=专家、hospital=医院，url=url地址
        if (type.equals("news")) {
            // type must not be null, since it is compared with type.equals. The news id travels in
            // the intent's action string, not in an extra.
            Intent intent = new Intent(context, NewsActivity.class);
            intent.setAction(id);
            context.startActivity(intent);
        } else if (type.equals("url")) {
            // WebActivity receives the address under the bundle key "key", the same key
            // navActionJump and handleNotificationClick use.
            Intent intent = new Intent(context, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", usl);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (type.equals("minprogram")) {
            NavigationUtilKt.openWxMiniProgram(context, usl);
        } else if (type.equals("posts")) {
            CommunityPostDetailActivity.toActivity(context, id);
        } else if (type.equals("topic")) {
            CommunityTopicDetailActivity.toActivity(context, id);
        } else if (type.equals("hospital")) {
            Intent intent = new Intent(context, HospitalInformationActivity.class);
            intent.putExtra("hospitalId", id);
            context.startActivity(intent);
        } else if (type.equals("doctor")) {
            Intent intent = new Intent(context, DoctorInformationActivity.class);
            intent.putExtra("doctorId", id);
            // A type that matches no branch starts nothing.
            context.startActivity(intent);
        }
    }

    /**
     * 跳转逻辑
     */
    public static void navActionJump(Context context, String navType, String navUrl) {
        // Delegates with navId 0, so a "news" target here opens NewsActivity with action "0".
        navActionJump(context, navType, navUrl, 0);
    }

    public static void navActionJump(Context context, String navType, String navUrl, int navId) {
        // Unlike jump, a null navType is ignored instead of reaching equals.
        if (navType == null) return;
        // Branches that only set up this intent fall through to the single startActivity at the
        // end. Branches that open the chat or a mini program return early, because they start
        // nothing through it.
        Intent intent = new Intent();
        if (navType.equals("haoyun")) {
            intent.setClass(context, PaperRecordActivity.class);
        } else if (navType.equals("calendar")) {
            intent.setClass(context, PeriodCalendarActivity.class);
        } else if (navType.equals("contact")) {
            toKeFu(context);
            return;
        } else if (navType.equals("yanxuan")) {
            NavigationUtilKt.openWxMiniProgram(context, navUrl);
            return;
        } else if (navType.equals("scan")) {
            intent.setClass(context, ScanCountdownActivity.class);
        } else if (navType.equals("record")) {
            // Same activity as "haoyun", but with position 2 passed in.
            intent.putExtra("position", 2);
            intent.setClass(context, PaperRecordActivity.class);
        } else if (navType.equals("more")) {
            return;
        } else if (navType.equals("minprogram")) {
            NavigationUtilKt.openWxMiniProgram(context, navUrl);
            return;
        } else if (navType.equals("report")) {
            intent.setClass(context, ReportActivity.class);
        } else if (navType.equals("url")) {
            intent.setClass(context, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", navUrl);
            intent.putExtras(bundle);
        } else if (navType.equals("news")) {
            intent.setClass(context, NewsActivity.class);
            // navId becomes the action as text; for example, 42 gives action "42", matching how
            // jump passes its id.
            intent.setAction(String.valueOf(navId));
        } else if (navType.equals("signin")) {
            intent.setClass(context, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", HttpUrlConstance.BASE_WEB_URL + HttpUrlConstance.WEB_CHECK_IN);
            bundle.putString("title", "签到");
            // The check-in page is built from the base web URL, with a fixed title and the close
            // button turned off.
            bundle.putBoolean("show_close", false);
            intent.putExtras(bundle);
        } else if (navType.equals("zhibo")) {
            intent.setClass(context, MainHomeActivity.class);
            // home_position picks the home tab: 1 here and 2 for "baike".
            intent.putExtra("home_position", 1);
        } else if (navType.equals("baike")) {
            intent.setClass(context, MainHomeActivity.class);
            intent.putExtra("home_position", 2);
        } else {
            // "more" and any unknown type return here, so an empty Intent is never started.
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 将HTML文件保存
     */
    public static boolean saveHtml(Context context, String html) {
        // Every call writes to the same cache file, scan.html, so each call replaces the previous
        // page.
        File file = new File(context.getCacheDir().getAbsolutePath() + "/scan.html");
        try {
            // Errors from deleting or creating the file are only logged. The write below decides
            // the return value.
            if (file.exists()) file.delete();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // OutputStreamWriter uses the platform default charset. Try-with-resources closes the
            // stream even when write throws.
            try (Writer outputStream = new OutputStreamWriter(new FileOutputStream(file.getAbsolutePath()))) {
                outputStream.write(html);
            }
            // true only when the whole string was written and the writer closed without an
            // exception. Any failure returns false.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 跳转至我的客服
     */
    public static void toKeFu(Context context) {
        toKeFu(context, null);
    }

    public static void toKeFu(Context context, String msg) {
        // The chat identity comes from Globe's static key and uid, so these must be set before
        // calling.
        Information info = new Information();
        info.setApp_key(Globe.kefu_key);
        info.setPartnerid(Globe.kefu_uid);
        ZCSobotApi.setEvaluationCompletedExit(context, true);
        info.setShowLeftBackPop(true);
        // The nickname is attached only when a user model is loaded. Otherwise the chat opens
        // without one.
        if (Globe.userModle != null) {
            info.setUser_nick(Globe.userModle.getNickname());
        }
        ZCSobotApi.openZCChat(context, info, msg);
        // After the chat opens, its notifications and the unread count for this uid are cleared,
        // so the badge shown elsewhere must be refreshed.
        ZCSobotApi.cancleAllNotification(context);
        //清除客服小红点
        ZCSobotApi.clearUnReadNumber(context, Globe.kefu_uid);
        // 更新我的页面客服未读消息小红点
        KeFuUnReadMessageEvent event = new KeFuUnReadMessageEvent();
        // Posted sticky so that a subscriber registering after this call still receives it.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 处理推送通知点击事件，按推送类型跳转对应页面
     */
    public static void handleNotificationClick(Context context, String push_type, String push_msg, String push_jump_url) {
        Intent intent = new Intent();
        intent.setClass(context, MainHomeActivity.class);
        // NEW_TASK lets startActivity work from a non-activity context. CLEAR_TOP removes
        // activities above an existing instance. Later setClass calls keep these flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // push_type "1", "2" and "3" map to 0, 1 and 2. Any other value leaves -1, and the default
        // branch returns without launching. push_type must not be null, since a string switch on
        // null throws.
        int type = -1;

        switch (push_type) {
            case "1": {
                type = 0;
                break;
            }
            case "2": {
                type = 1;
                break;
            }
            case "3": {
                type = 2;
                break;
            }
        }

        switch (type) {
            case 0: {
                intent.setClass(context, MainHomeActivity.class);
                break;
            }
            case 1: {
                intent.setClass(context, NewsActivity.class);
                // The jump URL is passed as the news id in the action. For example, push_type "2"
                // with push_jump_url "15" opens NewsActivity with action "15".
                intent.setAction(push_jump_url);
                break;
            }
            case 2: {
                intent.setClass(context, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key", push_jump_url);
                intent.putExtras(bundle);
                break;
            }
            default:
                return;
        }

        // These extras are added after the switch, so every launched target gets the push flag and
        // message.
        intent.putExtra("Baidu_mtj_push_call", true);
        intent.putExtra("Baidu_mtj_push_msg", push_msg);
        context.startActivity(intent);
    }

    /**
     * 获取控件截图
     */
    public static Bitmap getViewBitmap(View v) {
        // Clearing focus and the pressed state keeps highlight drawing out of the capture.
        v.clearFocus();
        v.setPressed(false);

        // The original cache settings are saved so both return paths can restore them.
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);   //解决部分背景区域有半透明色，造成截图有差别。
        // A cache built with a non-zero background is dropped, so the rebuild below uses the
        // transparent one.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // When no cache could be built, the settings are restored and null is returned.
        if (cacheBitmap == null) {
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
            return null;
        }
        // Copied so the returned bitmap does not depend on the cache destroyed next.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
}
