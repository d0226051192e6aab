/*
 * Converts date strings, Date values and millisecond timestamps into display strings through a set
 * of file-private SimpleDateFormat instances shared by every function here. Each string converter
 * parses with one input pattern and passes the resulting milliseconds to a getDate_* wrapper,
 * which formats through getDate with one output pattern. A parse failure, including null input, is
 * printed and replaced by the current time instead of being thrown. getFriendlyDate labels a
 * timestamp by its age.
 */
package com.alvorio.lib_base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Built with the default locale and time zone, so parsing and formatting both use wall-clock time
 * in the device's zone.
 */
private val yyyy_MM_dd_HH_mm_ss: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
private val yyyy_MM_dd_HH_mm: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
private val yyyy_MM_dd: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
private val MM_dd_HH_mm: SimpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
/**
 * 月 and 日 are not pattern letters, so they appear as literal text between the fields.
 */
private val MM_dd_HH_mm2: SimpleDateFormat = SimpleDateFormat("MM月dd日 HH:mm")
private val MM_dd: SimpleDateFormat = SimpleDateFormat("MM-dd")
private val MM_dd2: SimpleDateFormat = SimpleDateFormat("MM月dd日")
private val M_d2: SimpleDateFormat = SimpleDateFormat("M月d日")
private val HH_mm: SimpleDateFormat = SimpleDateFormat("HH:mm")
/**
 * Single-letter H and d drop the leading zero, so 09:05 becomes 9:05 and the fifth day becomes 5.
 */
private val H_mm: SimpleDateFormat = SimpleDateFormat("H:mm")
private val d: SimpleDateFormat = SimpleDateFormat("d")
private val HH_mm_ss: SimpleDateFormat = SimpleDateFormat("HH:mm:ss")

/**
 * Null becomes an empty string, which cannot parse, so null and malformed input both end in the
 * catch and yield the current time. Parsing starts at the beginning of the string and ignores any
 * text after the seconds.
 */
fun yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd_HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_MM_dd_HH_mm(date.time)
}

fun yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm2(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd_HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_MM_dd_HH_mm2(date.time)
}

fun yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd_HH_mm(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd_HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_yyyy_MM_dd_HH_mm(date.time)
}

fun yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd_HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_y_M_d(date.time)
}

/**
 * The output uses the MM_dd pattern, so month and day keep their leading zeros.
 */
fun yyyy_MM_dd_HH_mm_ss_2_MM_dd(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd_HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_M_d(date.time)
}

fun yyyy_MM_dd_HH_mm_ss_2_HH_mm(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd_HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_HH_mm(date.time)
}

fun yyyy_MM_dd_HH_mm_ss_2_H_mm(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd_HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_H_mm(date.time)
}

fun yyyy_MM_dd_HH_mm_ss_2_Date(time: String?): Date {
    val date: Date = try {
        yyyy_MM_dd_HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return date
}

fun yyyy_MM_dd_2_MM_dd(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_M_d(date.time)
}

fun yyyy_MM_dd_2_MM_dd2(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_MM_dd2(date.time)
}

fun yyyy_MM_dd_2_d(time: String?): String {
    val date: Date = try {
        yyyy_MM_dd.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_d(date.time)
}

fun yyyy_MM_dd_HH_mm_ss_2_date(time: String?): Date {
    val date: Date = try {
        yyyy_MM_dd_HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return date
}

fun yyyy_MM_dd_2_date(time: String?): Date {
    val date: Date = try {
        yyyy_MM_dd.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return date
}

/**
 * A time-only string parses to that clock time on the epoch day, and only hour and minute are
 * formatted back, so 09:05:30 gives 09:05.
 */
fun HH_mm_ss_2_HH_mm(time: String?): String {
    val date: Date = try {
        HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_HH_mm(date.time)
}

fun HH_mm_ss_2_H_mm(time: String?): String {
    val date: Date = try {
        HH_mm_ss.parse(time ?: "")
    } catch (e: ParseException) {
        e.printStackTrace()
        Date()
    }
    return getDate_H_mm(date.time)
}

/**
 * 将当前系统时间转化为固定时间格式
 */
fun getSystemTime(simpleDateFormat: SimpleDateFormat): String {
    // The caller supplies the format, because the private instances above cannot be reached from
    // outside this file.
    val formatter = simpleDateFormat.format(Date())
    return formatter
}

/**
 * 时间戳转化为固定时间格式
 */
fun getDate_yyyy_MM_dd_HH_mm_ss(timeStamp: Long): String {
    return getDate(timeStamp, yyyy_MM_dd_HH_mm_ss)
}

fun getDate_MM_dd_HH_mm(timeStamp: Long): String {
    return getDate(timeStamp, MM_dd_HH_mm)
}

fun getDate_MM_dd_HH_mm2(timeStamp: Long): String {
    return getDate(timeStamp, MM_dd_HH_mm2)
}

fun getDate_yyyy_MM_dd_HH_mm(timeStamp: Long): String {
    return getDate(timeStamp, yyyy_MM_dd_HH_mm)
}

fun getDate_y_M_d(timeStamp: Long): String {
    return getDate(timeStamp, yyyy_MM_dd)
}

fun getDate_M_d(timeStamp: Long): String {
    return getDate(timeStamp, MM_dd)
}

fun getDate_MM_dd2(timeStamp: Long): String {
    return getDate(timeStamp, MM_dd2)
}

fun getDate_M_d2(timeStamp: Long): String {
    return getDate(timeStamp, M_d2)
}

fun getDate_d(timeStamp: Long): String {
    return getDate(timeStamp, d)
}

fun getDate_HH_mm(timeStamp: Long): String {
    return getDate(timeStamp, HH_mm)
}

fun getDate_H_mm(timeStamp: Long): String {
    return getDate(timeStamp, H_mm)
}

fun getDate_HH_mm_ss(timeStamp: Long): String {
    return getDate(timeStamp, HH_mm_ss)
}

/**
 * timeStamp is milliseconds since the epoch.
 */
fun getDate(timeStamp: Long, simpleDateFormat: SimpleDateFormat): String {
    val formatter = simpleDateFormat.format(Date(timeStamp))
    return formatter
}

/**
 * 朋友圈的时间展示方法
 */
fun getFriendlyDate(timeStamp: Long): String {
    val currentTime = System.currentTimeMillis()
    val time = Date(currentTime)
    // 获取今天凌晨的时间
    val today00 = currentTime - ((time.hours * 60 * 60 + time.minutes * 60 + time.seconds) * 1000)

    // 任何比这个时间大的，都是今
    val dt = currentTime - timeStamp

    // Branches are tried in order, and the first match wins. A future timestamp gives a negative
    // dt and also lands here.
    if (dt <= 60 * 1 * 1 * 1000) { // 一分钟内
        return "刚刚"
    } else if (dt > 60 * 1 * 1 * 1000 && dt <= 60 * 60 * 1 * 1000) { // 一小时内
        // Integer division truncates, so a dt of 150000 ms gives 2.
        return (dt / (60 * 1 * 1000)).toString() + "分钟前"
    } else if (dt > 60 * 60 * 1 * 1000 && dt <= 60 * 60 * 12 * 1000) { // 12小时内
        // A dt of 3 h 59 min gives 3. Every constant here stays within Int range.
        return (dt / (60 * 60 * 1 * 1000)).toString() + "小时前"
    } else if (timeStamp >= today00) { // 今天内
        // Reached only for timestamps more than 12 hours old. At 20:00, a timestamp from 06:00
        // today is 14 hours old and is labelled with its clock time here.
        return "今天 " + getDate_HH_mm(timeStamp)
    } else if (timeStamp >= today00 - 1000 * 60 * 60 * 24) { // 昨天
        // Covers the 24 hours before today00. The next branch covers the 24 hours before that.
        return "昨天 " + getDate_HH_mm(timeStamp)
    } else if (timeStamp >= today00 - 1000 * 60 * 60 * 24 * 2) { // 前天
        return "前天 " + getDate_HH_mm(timeStamp)
    } else { // 具体时间
        // Builds a new formatter on each call instead of using the shared yyyy_MM_dd instance.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timeStamp))
    }
}
