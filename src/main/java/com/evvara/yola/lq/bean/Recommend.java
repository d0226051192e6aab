/*
 * Read-only holder for one page of recommended items; page and itemlist sit in the data block, and
 * message has no getter.
 */
package com.evvara.yola.lq.bean;

import java.util.List;

/**
 * The answer of stream/listmore: one page of recommended items.
 */
public class Recommend {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int page;
        private List<RecommendBean> itemlist;

        public int getPage() {
            return page;
        }

        public List<RecommendBean> getItemlist() {
            return itemlist;
        }
    }
}
