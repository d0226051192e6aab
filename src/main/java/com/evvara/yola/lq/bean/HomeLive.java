/*
 * Models a paged response for live-stream entries: an int status, a message, and a DataBean
 * holding page, pagetotal and the items. Each item keeps its values as strings except zhibo_play,
 * which is an int. The class does no parsing or checking of its own; it only stores and returns
 * what it is given.
 */
package com.evvara.yola.lq.bean;

import java.util.List;

public class HomeLive {

    private int status;
    /**
     * data is a single object here, not a list, and it stays null until set.
     */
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
         * page and pagetotal are ints, so they compare numerically without parsing, unlike the
         * string fields of each item.
         */
        private int page;
        private int pagetotal;
        /**
         * itemlist is stored as given and stays null when never set.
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
         * One live-stream item; zhibo_begin_time, zhibo_create_time and zhibo_status are strings,
         * so time ordering or status checks need parsing or text comparison.
         */
        public static class ItemlistBean {

            private String zhibo_id;
            private String zhibo_title;
            private String zhibo_img;
            private String zhibo_url;
            private String zhibo_begin_time;
            private String zhibo_status;
            private String zhibo_create_time;
            /**
             * zhibo_play is the only int among the item fields and is 0 when never set.
             */
            private int zhibo_play;
            /**
             * ad_id is stored like the other strings and stays null when never set.
             */
            private String ad_id;

            public String getZhibo_id() {
                return zhibo_id;
            }

            public void setZhibo_id(String zhibo_id) {
                this.zhibo_id = zhibo_id;
            }

            public String getZhibo_title() {
                return zhibo_title;
            }

            public void setZhibo_title(String zhibo_title) {
                this.zhibo_title = zhibo_title;
            }

            public String getZhibo_img() {
                return zhibo_img;
            }

            public void setZhibo_img(String zhibo_img) {
                this.zhibo_img = zhibo_img;
            }

            public String getZhibo_url() {
                return zhibo_url;
            }

            public void setZhibo_url(String zhibo_url) {
                this.zhibo_url = zhibo_url;
            }

            public String getZhibo_begin_time() {
                return zhibo_begin_time;
            }

            public void setZhibo_begin_time(String zhibo_begin_time) {
                this.zhibo_begin_time = zhibo_begin_time;
            }

            public String getZhibo_status() {
                return zhibo_status;
            }

            public void setZhibo_status(String zhibo_status) {
                this.zhibo_status = zhibo_status;
            }

            public String getZhibo_create_time() {
                return zhibo_create_time;
            }

            public void setZhibo_create_time(String zhibo_create_time) {
                this.zhibo_create_time = zhibo_create_time;
            }

            public int getZhibo_play() {
                return zhibo_play;
            }

            public void setZhibo_play(int zhibo_play) {
                this.zhibo_play = zhibo_play;
            }

            public String getAd_id() {
                return ad_id;
            }

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }
        }
    }
}
