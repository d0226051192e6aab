/*
 * Response envelope for a period record. DataBean pairs one MensesBean holding the cycle settings
 * with a list of date Strings and a list of MensesLogsBean entries, each with begin and end dates.
 * The three parts are separate fields set independently, and nothing here links the date list to
 * the logs or checks that they agree. Every date, count and flag is a String, so any calendar
 * arithmetic starts with parsing.
 */
package com.evvara.yola.model;

import java.util.List;

public class PeriodLog {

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

    public static class DataBean {

        /**
         * menses, menses_dates and mensesLogs are each null until set; an unset list and an empty
         * list are different states for callers.
         */
        private MensesBean menses;
        /**
         * Entries are raw Strings with no format enforced here, so parsing code must cope with
         * whatever text was stored.
         */
        private List<String> menses_dates;
        private List<MensesLogsBean> mensesLogs;

        public MensesBean getMenses() {
            return menses;
        }

        public void setMenses(MensesBean menses) {
            this.menses = menses;
        }

        public List<String> getMenses_dates() {
            return menses_dates;
        }

        public void setMenses_dates(List<String> menses_dates) {
            this.menses_dates = menses_dates;
        }

        public List<MensesLogsBean> getMensesLogs() {
            return mensesLogs;
        }

        public void setMensesLogs(List<MensesLogsBean> mensesLogs) {
            this.mensesLogs = mensesLogs;
        }

        /**
         * One cycle setup per DataBean: start date, period length, cycle length and luteal length,
         * all Strings. Adding a length to a date needs both values parsed first, since "28" + 1 on
         * a String gives "281".
         */
        public static class MensesBean {

            private String menses_id;
            private String user_id;
            private String menses_start_date;
            private String menses_days;
            private String menses_cycle;
            private String luteal_days;
            /**
             * is_regular is a String, so tests must compare text with equals; == on Strings
             * compares references.
             */
            private String is_regular;
            private String menses_create_time;

            public String getMenses_id() {
                return menses_id;
            }

            public void setMenses_id(String menses_id) {
                this.menses_id = menses_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getMenses_start_date() {
                return menses_start_date;
            }

            public void setMenses_start_date(String menses_start_date) {
                this.menses_start_date = menses_start_date;
            }

            public String getMenses_days() {
                return menses_days;
            }

            public void setMenses_days(String menses_days) {
                this.menses_days = menses_days;
            }

            public String getMenses_cycle() {
                return menses_cycle;
            }

            public void setMenses_cycle(String menses_cycle) {
                this.menses_cycle = menses_cycle;
            }

            public String getLuteal_days() {
                return luteal_days;
            }

            public void setLuteal_days(String luteal_days) {
                this.luteal_days = luteal_days;
            }

            public String getIs_regular() {
                return is_regular;
            }

            public void setIs_regular(String is_regular) {
                this.is_regular = is_regular;
            }

            public String getMenses_create_time() {
                return menses_create_time;
            }

            public void setMenses_create_time(String menses_create_time) {
                this.menses_create_time = menses_create_time;
            }
        }

        /**
         * Each log entry is one recorded span with begin and end date Strings and a log time;
         * nothing here checks that an end exists or does not fall before the begin.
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
    }
}
