/*
 * Read-only holder: the fields keep the answer's key names and have getters but no setters. The
 * message field has no getter, so callers see only the status and the data block.
 */
package com.evvara.yola.lq.bean;

import java.util.List;

/**
 * The answer of app/homepage: the home banners, the nav actions and the rolling news.
 */
public class AppHome {
    private int status;
    private String message;
    private DataBean data;

    /**
     * Check for 0 before reading data; other screens in this code treat 0 as success.
     */
    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannersBean> banners;
        private List<ActionsBean> actions;
        private List<ScrollnewsBean> scrollnews;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<ActionsBean> getActions() {
            return actions;
        }

        public List<ScrollnewsBean> getScrollnews() {
            return scrollnews;
        }
    }
}
