/*
 * Read-only holder for one page of the favourites list: a status, the page number and the items,
 * each with the favourited article's id, title, image and creation time. It has no message field,
 * unlike the other answers here.
 */
package com.evvara.yola.lq.bean;

import java.util.List;

/**
 * The old favourites list (favorite/list): status and one page of favourites.
 */
public class NewsCollect {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int page;
        private List<ItemlistBean> itemlist;

        public int getPage() {
            return page;
        }

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public static class ItemlistBean {
            /** The favourite article's news_id. */
            private int favorites_source_id;
            private String favorites_title;
            private String favorites_img;
            /**
             * The creation time stays a string as sent; nothing here parses it.
             */
            private String favorites_create_time;

            public int getFavorites_source_id() {
                return favorites_source_id;
            }

            public String getFavorites_title() {
                return favorites_title;
            }

            public String getFavorites_img() {
                return favorites_img;
            }

            public String getFavorites_create_time() {
                return favorites_create_time;
            }
        }
    }
}
