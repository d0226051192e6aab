/*
 * Read-only holder for the settings answer, with getters only. Any field of the data block that is
 * not filled keeps its default: null for the strings and the list, 0 for ad_show.
 */
package com.evvara.yola.lq.bean;

import java.util.List;

/**
 * The answer of app/setting: only the settings asked for in setting_param are filled.
 */
public class AppSetting {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tutorial_scan_url;
        private String tutorial_line_url;
        private int ad_show;
        private List<BaiDaiType> baidai_type;
        /**
         * symptom_words arrives as one string, not a list, unlike baidai_type.
         */
        private String symptom_words;

        public String getTutorial_scan_url() {
            return tutorial_scan_url;
        }

        public String getTutorial_line_url() {
            return tutorial_line_url;
        }

        public int getAd_show() {
            return ad_show;
        }

        public List<BaiDaiType> getBaidai_type() {
            return baidai_type;
        }

        public String getSymptom_words() {
            return symptom_words;
        }
    }
}
