/*
 * Checks TimeUtil's top-level string converters on one fixed timestamp, its fallback to the
 * current date for unreadable or null text, and the wording getFriendlyDate picks from a time's
 * age.
 */
package com.alvorio.lib_base.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date

class TimeUtilTest {

    @Test
    fun convertsBetweenTheDateFormats() {
        assertEquals("03-05 09:07", yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm("2026-03-05 09:07:30"))
        assertEquals("03月05日 09:07", yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm2("2026-03-05 09:07:30"))
        assertEquals("2026-03-05", yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd("2026-03-05 09:07:30"))
        // H and d drop the leading zero: 09 becomes 9, and 05 in the next checks becomes 5.
        assertEquals("9:07", yyyy_MM_dd_HH_mm_ss_2_H_mm("2026-03-05 09:07:30"))
        assertEquals("03月05日", yyyy_MM_dd_2_MM_dd2("2026-03-05"))
        assertEquals("5", yyyy_MM_dd_2_d("2026-03-05"))
        assertEquals("9:05", HH_mm_ss_2_H_mm("09:05:00"))
    }

    @Test
    fun unreadableTextFallsBackToNow() {
        // The expected value is the current date in yyyy-MM-dd, taken when the assertion runs.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd("not a date"))
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd(null))
    }

    @Test
    fun friendlyDateByAge() {
        val now = System.currentTimeMillis()
        assertEquals("刚刚", getFriendlyDate(now - 30_000))
        // 150 s reads as 2 minutes, so minutes are truncated, not rounded.
        assertEquals("2分钟前", getFriendlyDate(now - 150_000))
        // 5 h 59 min still reads as 5 hours, so hours are truncated too.
        assertEquals("5小时前", getFriendlyDate(now - (5 * 60 + 59) * 60_000L))
        // An old time falls back to yyyy-MM-dd and drops the time of day.
        assertEquals("2020-01-02", getFriendlyDate(SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2020-01-02 10:00")!!.time))
    }
}
