/*
 * Serializable result of MensesCalculateUtil.calculate for one day, holding flags for recorded,
 * forecast and ovulation days plus day counters; every field stays false or 0 unless a rule sets
 * it.
 */
package com.haibin.calendarview;

import java.io.Serializable;

public class MensesInfo implements Serializable {
    /**
     * Id of the start calendar on a period's first day, otherwise of its end calendar.
     */
    public String menses_log_id;
    public boolean isMenses;
    public boolean isMensesStart;
    /**
     * Epoch milliseconds taken from the matching pair's start and end calendars.
     */
    public long mensesStartTime;
    public boolean isMensesEnd;
    public long mensesEndTime;
    /**
     * 1-based day within a recorded or forecast period; a forecast match overwrites a recorded
     * value.
     */
    public int mensesDay;
    public int mensesForecastDay;
    public int ovulationDay;
    public boolean isMenstrualForecast;
    public boolean isMenstrualForecastStart;
    public boolean isMenstrualForecastEnd;
    public boolean isOvulation;
    public boolean isOvulationStart;
    public boolean isOvulationEnd;
    public boolean isOvulationDay;
    public boolean isLove;
    public boolean isMark;
    public boolean isInvalid;

    /**
     * Leaves out mensesDay, mensesForecastDay and ovulationDay.
     */
    @Override
    public String toString() {
        return "MensesInfo{" +
                "menses_log_id='" + menses_log_id + '\'' +
                ", isMenses=" + isMenses +
                ", isMensesStart=" + isMensesStart +
                ", mensesStartTime=" + mensesStartTime +
                ", isMensesEnd=" + isMensesEnd +
                ", mensesEndTime=" + mensesEndTime +
                ", isMenstrualForecast=" + isMenstrualForecast +
                ", isMenstrualForecastStart=" + isMenstrualForecastStart +
                ", isMenstrualForecastEnd=" + isMenstrualForecastEnd +
                ", isOvulation=" + isOvulation +
                ", isOvulationStart=" + isOvulationStart +
                ", isOvulationEnd=" + isOvulationEnd +
                ", isOvulationDay=" + isOvulationDay +
                ", isLove=" + isLove +
                ", isMark=" + isMark +
                ", isInvalid=" + isInvalid +
                '}';
    }
}
