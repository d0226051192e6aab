/*
 * Wraps a paged list of ovulation check log entries in a status, data and message envelope.
 * DataBean carries the current page, the page total and the entries, and each ItemlistBean is a
 * getter/setter record of one log. Most values here are ints, which read 0 until set, so an unset
 * value cannot be told apart from a real zero.
 */
package com.evvara.yola.model;

import java.util.List;

public class OVCheckHistory {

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
         * With page and pagetotal a caller can tell whether more pages remain; for example, page 2
         * of a pagetotal of 3 leaves one to load. No such check is made in this class.
         */
        private int pagetotal;
        private int page;
        /**
         * itemlist stays null until setItemlist is called, so an unset list (null) and an empty
         * page (size 0) are different states for callers.
         */
        private List<ItemlistBean> itemlist;

        public int getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public void setItemlist(List<ItemlistBean> itemlist) {
            this.itemlist = itemlist;
        }

        /**
         * Static nested, so entries can be built without any outer instance.
         */
        public static class ItemlistBean {

            private int ovulate_log_id;
            private int user_id;
            private int ovulate_log_status;
            private String ovulate_log_img;
            /**
             * ovulate_log_value and ovulate_log_rate are plain ints with no range enforced here;
             * the type, status and top codes are ints that this file does not interpret.
             */
            private int ovulate_log_value;
            private int ovulate_log_rate;
            private String ovulate_log_desc;
            private String ovulate_log_suggest;
            private int ovulate_log_top;
            private int ovulate_log_type;
            private String ovulate_log_time;
            /**
             * Typed Object, so any value can be stored; callers must check its runtime type, e.g.
             * with instanceof, before casting.
             */
            private Object ovulate_date;

            public int getOvulate_log_id() {
                return ovulate_log_id;
            }

            public void setOvulate_log_id(int ovulate_log_id) {
                this.ovulate_log_id = ovulate_log_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getOvulate_log_status() {
                return ovulate_log_status;
            }

            public void setOvulate_log_status(int ovulate_log_status) {
                this.ovulate_log_status = ovulate_log_status;
            }

            public String getOvulate_log_img() {
                return ovulate_log_img;
            }

            public void setOvulate_log_img(String ovulate_log_img) {
                this.ovulate_log_img = ovulate_log_img;
            }

            public int getOvulate_log_value() {
                return ovulate_log_value;
            }

            public void setOvulate_log_value(int ovulate_log_value) {
                this.ovulate_log_value = ovulate_log_value;
            }

            public int getOvulate_log_rate() {
                return ovulate_log_rate;
            }

            public void setOvulate_log_rate(int ovulate_log_rate) {
                this.ovulate_log_rate = ovulate_log_rate;
            }

            public String getOvulate_log_desc() {
                return ovulate_log_desc;
            }

            public void setOvulate_log_desc(String ovulate_log_desc) {
                this.ovulate_log_desc = ovulate_log_desc;
            }

            public String getOvulate_log_suggest() {
                return ovulate_log_suggest;
            }

            public void setOvulate_log_suggest(String ovulate_log_suggest) {
                this.ovulate_log_suggest = ovulate_log_suggest;
            }

            public int getOvulate_log_top() {
                return ovulate_log_top;
            }

            public void setOvulate_log_top(int ovulate_log_top) {
                this.ovulate_log_top = ovulate_log_top;
            }

            public int getOvulate_log_type() {
                return ovulate_log_type;
            }

            public void setOvulate_log_type(int ovulate_log_type) {
                this.ovulate_log_type = ovulate_log_type;
            }

            public String getOvulate_log_time() {
                return ovulate_log_time;
            }

            public void setOvulate_log_time(String ovulate_log_time) {
                this.ovulate_log_time = ovulate_log_time;
            }

            public Object getOvulate_date() {
                return ovulate_date;
            }

            public void setOvulate_date(Object ovulate_date) {
                this.ovulate_date = ovulate_date;
            }
        }
    }
}
