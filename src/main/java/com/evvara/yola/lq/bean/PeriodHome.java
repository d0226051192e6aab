/*
 * Models a response whose DataBean groups several independent parts side by side: a MensesLogsBean
 * record, a MensesBean with two counts, a TodayPailuanBean, a TodayLoveBean and the today_baidai
 * string. Each part except today_baidai is its own static nested holder with getters and setters.
 * Any part stays null when the source did not fill it, so callers go through getData() and then
 * the part's getter, checking for null at both steps.
 */
package com.evvara.yola.lq.bean;

public class PeriodHome {

    private int status;
    private DataBean data;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The parts are independent of one another. Setting one never touches another, so an instance
     * can hold menses with menses_logs still null, or the reverse.
     */
    public static class DataBean {

        private MensesLogsBean menses_logs;
        private MensesBean menses;
        private TodayPailuanBean today_pailuan;
        /**
         * Unlike its sibling fields, this part is a bare String rather than a nested holder, so it
         * has no sub-fields to read.
         */
        private String today_baidai;
        private TodayLoveBean today_love;

        public MensesLogsBean getMenses_logs() {
            return menses_logs;
        }

        public void setMenses_logs(MensesLogsBean menses_logs) {
            this.menses_logs = menses_logs;
        }

        public TodayLoveBean getToday_love() {
            return today_love;
        }

        public void setToday_love(TodayLoveBean today_love) {
            this.today_love = today_love;
        }

        public String getToday_baidai() {
            return today_baidai;
        }

        public void setToday_baidai(String today_baidai) {
            this.today_baidai = today_baidai;
        }

        public TodayPailuanBean getToday_pailuan() {
            return today_pailuan;
        }

        public void setToday_pailuan(TodayPailuanBean today_pailuan) {
            this.today_pailuan = today_pailuan;
        }

        public MensesBean getMenses() {
            return menses;
        }

        public void setMenses(MensesBean menses) {
            this.menses = menses;
        }

        /**
         * Both fields are Strings, so a day count held in days must be parsed before any
         * arithmetic, and it reads as null when unset.
         */
        public static class TodayPailuanBean {

            private String days;
            private String label;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }
        }

        public static class TodayLoveBean {

            /**
             * An int that defaults to 0 when unset, while love_time is a String that reads as null
             * in the same case.
             */
            private int love_count;
            private String love_time;

            public int getLove_count() {
                return love_count;
            }

            public void setLove_count(int love_count) {
                this.love_count = love_count;
            }

            public String getLove_time() {
                return love_time;
            }

            public void setLove_time(String love_time) {
                this.love_time = love_time;
            }
        }
        /**
         * Keeps both dates and the log time as text. Nothing here checks their format, or that the
         * begin date comes before the end date.
         */
        public static class MensesLogsBean {

            private String menses_log_id;
            private String user_id;
            private String menses_begin_date;
            private String menses_end_date;
            private String menses_log_time;

            public String getMenses_log_id() {
                return menses_log_id;
            }

            public void setMenses_log_id(String menses_log_id) {
                this.menses_log_id = menses_log_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getMenses_begin_date() {
                return menses_begin_date;
            }

            public void setMenses_begin_date(String menses_begin_date) {
                this.menses_begin_date = menses_begin_date;
            }

            public String getMenses_end_date() {
                return menses_end_date;
            }

            public void setMenses_end_date(String menses_end_date) {
                this.menses_end_date = menses_end_date;
            }

            public String getMenses_log_time() {
                return menses_log_time;
            }

            public void setMenses_log_time(String menses_log_time) {
                this.menses_log_time = menses_log_time;
            }
        }
        /**
         * Unlike the other parts, this one has only int fields, and both default to 0. A cycle of
         * 0 therefore cannot be told apart from a missing one, so any division by menses_cycle has
         * to guard against 0.
         */
        public static class MensesBean {

            private int menses_days;
            private int menses_cycle;

            public int getMenses_days() {
                return menses_days;
            }

            public void setMenses_days(int menses_days) {
                this.menses_days = menses_days;
            }

            public int getMenses_cycle() {
                return menses_cycle;
            }

            public void setMenses_cycle(int menses_cycle) {
                this.menses_cycle = menses_cycle;
            }
        }
    }
}
