/*
 * Models a category response made of an int status, a text message and a list of top-level
 * category entries. Every category value arrives as a string. Besides the received values, each
 * entry carries a selected flag.
 */
package com.evvara.yola.lq.bean;

import java.util.List;

public class BaikeCategory {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One category entry; parent_id and baike_level are strings, so any numeric check on them
     * needs parsing first.
     */
    public static class DataBean {

        private String baike_id;
        private String baike_name;
        private String baike_icon;
        private String parent_id;
        private String baike_level;
        private String baike_status;
        private String baike_url;
        /**
         * baike_sort is text, so sorting entries by it compares characters and puts "10" before
         * "2".
         */
        private String baike_sort;
        private String create_time;

        public String getBaike_id() {
            return baike_id;
        }

        public void setBaike_id(String baike_id) {
            this.baike_id = baike_id;
        }

        public String getBaike_name() {
            return baike_name;
        }

        public void setBaike_name(String baike_name) {
            this.baike_name = baike_name;
        }

        public String getBaike_icon() {
            return baike_icon;
        }

        public void setBaike_icon(String baike_icon) {
            this.baike_icon = baike_icon;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getBaike_level() {
            return baike_level;
        }

        public void setBaike_level(String baike_level) {
            this.baike_level = baike_level;
        }

        public String getBaike_status() {
            return baike_status;
        }

        public void setBaike_status(String baike_status) {
            this.baike_status = baike_status;
        }

        public String getBaike_url() {
            return baike_url;
        }

        public void setBaike_url(String baike_url) {
            this.baike_url = baike_url;
        }

        public String getBaike_sort() {
            return baike_sort;
        }

        public void setBaike_sort(String baike_sort) {
            this.baike_sort = baike_sort;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * 本地附加字段，标记分类是否被选中
         */
        private boolean selected;

        /**
         * Starts false on a new object because it is a primitive boolean, and changes only through
         * setSelected.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
