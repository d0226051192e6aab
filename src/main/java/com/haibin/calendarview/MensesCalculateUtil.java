/*
 * Classifies one calendar day against recorded periods held in shared static state and returns a
 * MensesInfo. Each entry of menses_calendar_list is a [start, end] pair. calculate scans every
 * pair to flag recorded period days and ovulation windows and tracks the earliest and latest
 * start. It then projects periods and ovulation forward from the latest start using menses_cycle
 * and menses_duration. Results are cached in calendarMap by the day's toString(), and the list and
 * mark maps must be filled before calling.
 */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MensesCalculateUtil {
    /**
     * Default cycle and period lengths in days; as public statics they change every later
     * calculate call.
     */
    public static int menses_cycle = 28;
    public static int menses_duration = 5;
    public static List<Calendar[]> menses_calendar_list = new ArrayList<Calendar[]>();
    /**
     * markMap and loveMarkMap are only checked for a key equal to the day's toString(); their
     * values are never read.
     */
    public static Map<String,Calendar> markMap = new HashMap<>();
    public static Map<String,Calendar> loveMarkMap = new HashMap<>();
    public static Map<String,MensesInfo> calendarMap = new HashMap<>();
    public static MensesInfo calculate(Calendar calendar) {
        MensesInfo mensesInfo = new MensesInfo();

        // With no recorded periods the result stays all defaults and is not cached; this check
        // also keeps the min lookup below from running on an empty list.
        if(menses_calendar_list.size() > 0){
                

            if(markMap.containsKey(calendar.toString())){
                mensesInfo.isMark = true;
            }
            if(loveMarkMap.containsKey(calendar.toString())){
                mensesInfo.isLove = true;
            }

            Calendar menses_calendar_max = null;
            Calendar menses_calendar_min = null;
            long menses_calendar_max_time = 0;
            long menses_calendar_min_time = 0;
            for(Calendar[] menses_calendars : menses_calendar_list){
                Calendar menses_startTime_calendar = menses_calendars[0];
                Calendar menses_endTime_calendar = menses_calendars[1];
                // The branches below read differ as the day's offset from the argument, positive
                // when the day is later.
                long day_startTime = calendar.differ(menses_startTime_calendar);
                long day_endTime = calendar.differ(menses_endTime_calendar);

                //找到最大最小日期

                if(menses_calendar_min_time == 0){
                    menses_calendar_min_time = menses_calendars[0].getTimeInMillis();
                    menses_calendar_min = menses_calendars[0];
                }else if(menses_calendars[0].getTimeInMillis() < menses_calendar_min_time){
                    menses_calendar_min_time = menses_calendars[0].getTimeInMillis();
                    menses_calendar_min = menses_calendars[0];
                }
                if(menses_calendar_max_time == 0){
                    menses_calendar_max_time = menses_calendars[0].getTimeInMillis();
                    menses_calendar_max = menses_calendars[0];
                }else if(menses_calendars[0].getTimeInMillis() > menses_calendar_max_time){
                    menses_calendar_max_time = menses_calendars[0].getTimeInMillis();
                    menses_calendar_max = menses_calendars[0];
                }





                // A start-day match wins over an end-day match, which wins over a day strictly
                // inside; mensesDay counts from 1 on the start day, and later pairs overwrite
                // earlier ones because the loop never stops early.
                if(day_startTime == 0){
                    mensesInfo.menses_log_id = menses_calendars[0].id;
                    mensesInfo.isMenses = true;
                    mensesInfo.isMensesStart = true;
                    mensesInfo.mensesStartTime = menses_calendars[0].getTimeInMillis();
                    mensesInfo.mensesEndTime = menses_calendars[1].getTimeInMillis();
                    mensesInfo.mensesDay = (int)(day_startTime + 1 );

                }else if(day_endTime == 0){
                    mensesInfo.menses_log_id = menses_calendars[1].id;
                    mensesInfo.isMenses = true;
                    mensesInfo.isMensesEnd = true;
                    mensesInfo.mensesStartTime = menses_calendars[0].getTimeInMillis();
                    mensesInfo.mensesEndTime = menses_calendars[1].getTimeInMillis();
                    mensesInfo.mensesDay = (int)(day_startTime + 1 );
                }else if(day_startTime > 0 && day_endTime < 0){
                    mensesInfo.menses_log_id =  menses_calendars[1].id;
                    mensesInfo.isMenses = true;
                    mensesInfo.mensesStartTime = menses_calendars[0].getTimeInMillis();
                    mensesInfo.mensesEndTime = menses_calendars[1].getTimeInMillis();
                    mensesInfo.mensesDay = (int)(day_startTime + 1 );
                }


                //判断排卵期
                if(day_startTime >= -19 && day_startTime <= -10){
                    // The window is 19 to 10 days before a recorded start, with 14 days before as
                    // the ovulation day; flags set by one pair stay set.
                    mensesInfo.isOvulation = true;
                    if(day_startTime == -19){
                        mensesInfo.isOvulationStart = true;
                    }
                    if(day_startTime == -10){
                        mensesInfo.isOvulationEnd = true;
                    }
                    if(day_startTime == -14){
                        mensesInfo.isOvulationDay = true;
                    }
                }
            }

            //判断是否经期过期
            if(menses_calendar_min.differ(calendar) > menses_cycle ){
                // Set when the earliest recorded start lies more than menses_cycle days after this
                // day.
                mensesInfo.isInvalid = true;
            }

            //判断下次月经周期
            long calendarDay = calendar.differ(menses_calendar_max);
            long a_fu_b;

            // Projection starts only cycle-19 days (9 by default) after the latest start, so days
            // just after it are not forecast as a new period; the offset modulo the cycle gives
            // the position in the projected cycle.
            if(calendarDay >= menses_cycle - 19){
                a_fu_b = calendarDay % menses_cycle;

                if(a_fu_b < menses_duration){
                    mensesInfo.isMenstrualForecast = true;

                    if(a_fu_b == 0){
                        mensesInfo.isMenstrualForecastStart = true;
                    }
                    if(a_fu_b == menses_duration - 1){
                        mensesInfo.isMenstrualForecastEnd = true;
                    }

                    // Example with cycle 28 and duration 5: 30 days after the latest start, 30 %
                    // 28 = 2, giving forecast day 3 with neither the start nor the end flag.
                    mensesInfo.mensesDay = (int) (a_fu_b + 1);
                    mensesInfo.mensesForecastDay = (int) (a_fu_b + 1);
                }


                if(menses_cycle - 19 <= a_fu_b && a_fu_b <= menses_cycle -10){
                    mensesInfo.isOvulation = true;
                    if(a_fu_b == menses_cycle - 19){
                        mensesInfo.isOvulationStart = true;
                    }
                    if(a_fu_b == menses_cycle - 14){
                        mensesInfo.isOvulationDay = true;
                    }
                    if(a_fu_b == menses_cycle - 10){
                        mensesInfo.isOvulationEnd = true;
                    }

                    // Example: 14 days after the latest start gives 14 - 9 + 1 = 6, and since 14 =
                    // 28 - 14, isOvulationDay is also set.
                    mensesInfo.ovulationDay = ( (int) (a_fu_b - (menses_cycle - 19))) +1 ;
                }
            }


            calendarMap.put(calendar.toString(),mensesInfo);
        }

        return mensesInfo;
    }

}
