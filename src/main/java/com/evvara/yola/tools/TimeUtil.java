/*
 * Converts between formatted date strings, Date objects and millisecond timestamps, and formats
 * playback durations for audio, voice and video. The string converters parse with one shared
 * pattern and re-format the result through getDate with another. On a parse failure they print the
 * stack trace and use the current time instead of throwing. getFriendlyDate turns a timestamp into
 * a label based on its distance from now and from local midnight. The shared formatters are built
 * at class load with the default locale and time zone.
 */
package com.evvara.yola.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    //2017-10-10 11:10:20 ->  10-10 11:10
    public static String yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm(String string) {
        // An unparsable string is silent apart from the logged trace: the output is the current
        // time, formatted. The formatter is lenient by default, so out-of-range fields roll over,
        // e.g. month 13 of 2017 becomes January 2018.
        Date date = null;
        try {
            date = yyyy_MM_dd_HH_mm_ss.parse(string);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return getDate_MM_dd_HH_mm(date.getTime());
    }

    //2017-10-10 11:10:20 ->  10月10日 11:10
    public static String yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm2(String string) {
        // Same parse-and-fallback path as above, rendered with the MM月dd日 pattern.
        Date date = null;
        try {
            date = yyyy_MM_dd_HH_mm_ss.parse(string);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return getDate_MM_dd_HH_mm2(date.getTime());
    }

    //2017-10-10 11:10:20 ->  2017-10-10 11:10
    public static String yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd_HH_mm(String string) {
        // Only the seconds are dropped; the year is kept.
        Date date = null;
        try {
            date = yyyy_MM_dd_HH_mm_ss.parse(string);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return getDate_yyyy_MM_dd_HH_mm(date.getTime());
    }


    //2017-10-10 11:10:20 ->  date
    public static Date yyyy_MM_dd_HH_mm_ss_2_date(String string) {
        // Returns a new Date for the current moment on failure, so callers cannot tell a bad input
        // from a real timestamp.
        Date date = null;
        try {
            date = yyyy_MM_dd_HH_mm_ss.parse(string);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date;
    }

    //2017-10-10  ->  date
    public static Date yyyy_MM_dd_2_date(String string) {
        // The resulting Date is midnight at the start of that day in the default time zone.
        Date date = null;
        try {
            date = yyyy_MM_dd.parse(string);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date;
    }

    //11:10:20 ->  11:10
    public static String HH_mm_ss_2_HH_mm(String string) {
        // The parsed Date falls on 1 January 1970 local time, and only hour and minute are kept:
        // seconds are cut, not rounded, so "11:10:59" gives "11:10".
        Date date = null;
        try {
            date = HH_mm_ss.parse(string);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return getDate_HH_mm(date.getTime());
    }

    //按给定格式获取当前时间
    public static String getSystemTime(SimpleDateFormat timeStyle) {
        // The caller's formatter decides the pattern, locale and time zone of the result.
        return timeStyle.format(new Date());
    }

    //获取时间 2014-03-05 11:25:30
    public static String getDate_yyyy_MM_dd_HH_mm_ss(long miliSeconds) {
        return getDate(miliSeconds, yyyy_MM_dd_HH_mm_ss);
    }

    //获取时间 03-05 11:25
    public static String getDate_MM_dd_HH_mm(long miliSeconds) {
        return getDate(miliSeconds, MM_dd_HH_mm);
    }

    //获取时间 MM月dd日 HH:mm : "03月05日 11:25"
    public static String getDate_MM_dd_HH_mm2(long miliSeconds) {
        return getDate(miliSeconds, MM_dd_HH_mm2);
    }

    //获取时间 2014-03-05 11:25
    public static String getDate_yyyy_MM_dd_HH_mm(long miliSeconds) {
        return getDate(miliSeconds, yyyy_MM_dd_HH_mm);
    }

    //获取时间 2014-03-05
    public static String getDate_y_M_d(long miliSeconds) {
        return getDate(miliSeconds, yyyy_MM_dd);
    }

    //获取时间 03-05
    public static String getDate_M_d(long miliSeconds) {
        return getDate(miliSeconds, MM_dd);
    }

    //获取时间 M-d ："03月05日"
    public static String getDate_M_d2(long miliSeconds) {
        return getDate(miliSeconds, MM_dd2);
    }

    //获取时间 HH:mm : "11:00"
    public static String getDate_HH_mm(long miliSeconds) {
        return getDate(miliSeconds, HH_mm);
    }

    /**
     * @param miliSeconds :时间戳
     * @param simpleDateFormat: 输出的时间格式
     */
    public static String getDate(long miliSeconds, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(miliSeconds));
    }

    /**
     * 微信朋友圈时间设计
     *
     * @param l :时间戳
     */
    public static String getFriendlyDate(long l) {
        // startTime is local midnight today: at 14:30:15 it is nowTime minus (14*3600 + 30*60 +
        // 15) * 1000 = 52,215,000 ms.
        long nowTime = System.currentTimeMillis();
        Date date = new Date(nowTime);
        int hours = date.getHours();
        int minutes = date.getMinutes();
        int seconds = date.getSeconds();
        long startTime = nowTime - (hours * 60 * 60 + minutes * 60 + seconds) * 1000;

        // The checks run in order, so relative labels win first: a tick of 90 minutes gives
        // 5,400,000 / 3,600,000 = 1 hour. Only gaps over 12 hours reach the calendar labels, and a
        // future l gives a negative tick that lands in the first branch.
        long tick = nowTime - l;
        if (tick <= 60 * 1000) {
            return "刚刚";
        } else if (tick <= 60 * 60 * 1000) {
            return tick / (60 * 1000) + "分钟前";
        } else if (tick <= 12 * 60 * 60 * 1000) {
            return tick / (60 * 60 * 1000) + "小时前";
        } else if (l >= startTime) {
            return "今天 " + getDate_HH_mm(l);
        } else if (l >= startTime - 24 * 60 * 60 * 1000) {
            return "昨天 " + getDate_HH_mm(l);
        } else if (l >= startTime - 48 * 60 * 60 * 1000) {
            return "前天 " + getDate_HH_mm(l);
        } else {
            // Anything older gets a fresh yyyy-MM-dd formatter with the default locale.
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(l));
        }
    }


    /**
     * SimpleDateFormat captures the default time zone when constructed, so a later change of
     * device zone does not affect these instances.
     */
    private static SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat yyyy_MM_dd_HH_mm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private static SimpleDateFormat MM_dd_HH_mm = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private static SimpleDateFormat MM_dd_HH_mm2 = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
    private static SimpleDateFormat HH_mm = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static SimpleDateFormat HH_mm_ss = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat MM_dd = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static SimpleDateFormat MM_dd2 = new SimpleDateFormat("MM月dd日", Locale.getDefault());


    private static String formatStr(int num) {
        return String.format(Locale.getDefault(), "%02d", num);
    }

    /**
     * @param time 毫秒为单位
     * @return 返回播放的时间格式00:00
     */
    public static String getAudioFormatTime(long time) {
        // Negative input is clamped to 0 and minutes wrap at 60, so 3,725,000 ms (62 min 5 s)
        // shows "02:05" and the hour is lost.
        time = time <= 0 ? 0 : time;
        int t = (int) (time / 1000);
        int second = t % 60;
        int minute = (t / 60) % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * @param time 毫秒为单位
     * @return 返回播放的时间格式 59"|03'59"
     */
    public static String getVoiceFormatTime(long time) {
        // Under a minute only the seconds print, so 59,000 ms gives 59” while 239,000 ms gives
        // 03’59”; minutes also wrap at 60 here.
        time = time <= 0 ? 0 : time;
        int t = (int) (time / 1000);
        int second = t % 60;
        int minute = (t / 60) % 60;
        return minute > 0 ? String.format(Locale.getDefault(), "%02d’%02d”", minute, second)
                : String.format(Locale.getDefault(), "%02d”", second);
    }

    /**
     * @param time 毫秒为单位
     * @return 返回播放的时间格式00:00 (分钟不限于60)
     */
    public static String getVideoFormatTime(long time) {
        // Minutes are not wrapped, so 3,725,000 ms gives "62:05"; the int cast holds only up to
        // Integer.MAX_VALUE seconds.
        time = time <= 0 ? 0 : time;
        int t = (int) (time / 1000);
        int second = t % 60;
        int minute = t / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
}
