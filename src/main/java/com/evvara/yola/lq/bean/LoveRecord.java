/*
 * Models a love-record response: an int status, a message, and a DataBean whose love_list holds
 * one entry per record. Every record field, including ids and times, is a string, and the class
 * does no parsing of its own.
 */
package com.evvara.yola.lq.bean;

import java.util.List;

/**
 * @description 爱爱记录
 */
public class LoveRecord {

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
     * DataBean wraps only love_list and carries no page counters.
     */
    public static class DataBean {
        private List<LoveListBean> love_list;

        public List<LoveListBean> getLove_list() {
            return love_list;
        }

        public void setLove_list(List<LoveListBean> love_list) {
            this.love_list = love_list;
        }

        /**
         * One record; love_date and love_time are separate strings, so building a full moment
         * means parsing both and combining them.
         */
        public static class LoveListBean {

            private String menses_love_id;
            /**
             * user_id is a string, so comparing it with a numeric id needs a conversion first.
             */
            private String user_id;
            private String love_date;
            private String love_time;
            /**
             * create_time is kept apart from love_date and love_time and is also stored as text.
             */
            private String create_time;

            public String getMenses_love_id() {
                return menses_love_id;
            }

            public void setMenses_love_id(String menses_love_id) {
                this.menses_love_id = menses_love_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getLove_date() {
                return love_date;
            }

            public void setLove_date(String love_date) {
                this.love_date = love_date;
            }

            public String getLove_time() {
                return love_time;
            }

            public void setLove_time(String love_time) {
                this.love_time = love_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
