/*
 * Read-only holder for the floating ad answer; the data block carries the ad's id, image, link,
 * display flag and type, all but the flag as strings.
 */
package com.evvara.yola.lq.bean;

/**
 * The answer of ad/detail: the floating ad over a live page. ad_status 1 shows it.
 */
public class LiveAd {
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
        private String ad_id;
        private String ad_img;
        private String ad_link;
        /**
         * An int, so an absent flag reads 0 and the ad stays hidden under the ad_status 1 rule.
         */
        private int ad_status;
        private String ad_type;

        public String getAd_id() {
            return ad_id;
        }

        public String getAd_img() {
            return ad_img;
        }

        public String getAd_link() {
            return ad_link;
        }

        public int getAd_status() {
            return ad_status;
        }

        public String getAd_type() {
            return ad_type;
        }
    }
}
