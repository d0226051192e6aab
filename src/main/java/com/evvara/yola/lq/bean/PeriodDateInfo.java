/*
 * Models a response that carries one day's record. The outer object holds a numeric status, a
 * message and a DataBean, which holds a single MensesDataBean with that day's fields. Callers
 * reach the values through getData().getMenses_data(), and either step returns null when its level
 * was never set. Every field of the day record is a String, including the id and the counts, and
 * nothing here converts or checks any of them.
 */
package com.evvara.yola.lq.bean;

public class PeriodDateInfo {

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
     * Has a single field, so the day record is always reached through getMenses_data and never
     * read straight from data.
     */
    public static class DataBean {

        private MensesDataBean menses_data;

        public MensesDataBean getMenses_data() {
            return menses_data;
        }

        public void setMenses_data(MensesDataBean menses_data) {
            this.menses_data = menses_data;
        }

        /**
         * Every field is a String, so a missing value reads as null rather than 0. Code that needs
         * a number must parse it and handle both null and non-digit text, because Integer.parseInt
         * throws NumberFormatException in either case.
         */
        public static class MensesDataBean {

            private String menses_data_id;
            private String menses_date;
            private String user_id;
            /**
             * This count is a String, while the love_count in PeriodHome's TodayLoveBean is an
             * int, so moving a value between the two needs an explicit conversion.
             */
            private String love_count;
            private String love_last_time;
            /**
             * Also stored as text, so a value such as "36.5" has to go through Double.parseDouble
             * before it can be compared or used in arithmetic.
             */
            private String temperature;
            private String baidai;
            private String ovulate_count;
            private String ovulate_last_value;
            private String feeling;
            private String symptoms;
            private String remark;

            public String getMenses_data_id() {
                return menses_data_id;
            }

            public void setMenses_data_id(String menses_data_id) {
                this.menses_data_id = menses_data_id;
            }

            public String getMenses_date() {
                return menses_date;
            }

            public void setMenses_date(String menses_date) {
                this.menses_date = menses_date;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getLove_count() {
                return love_count;
            }

            public void setLove_count(String love_count) {
                this.love_count = love_count;
            }

            public String getLove_last_time() {
                return love_last_time;
            }

            public void setLove_last_time(String love_last_time) {
                this.love_last_time = love_last_time;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getBaidai() {
                return baidai;
            }

            public void setBaidai(String baidai) {
                this.baidai = baidai;
            }

            public String getOvulate_count() {
                return ovulate_count;
            }

            public void setOvulate_count(String ovulate_count) {
                this.ovulate_count = ovulate_count;
            }

            public String getOvulate_last_value() {
                return ovulate_last_value;
            }

            public void setOvulate_last_value(String ovulate_last_value) {
                this.ovulate_last_value = ovulate_last_value;
            }

            public String getFeeling() {
                return feeling;
            }

            public void setFeeling(String feeling) {
                this.feeling = feeling;
            }

            public String getSymptoms() {
                return symptoms;
            }

            public void setSymptoms(String symptoms) {
                this.symptoms = symptoms;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
