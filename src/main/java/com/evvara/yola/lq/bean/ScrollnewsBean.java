package com.evvara.yola.lq.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One line of the home page's rolling news, cached through LitePal: its text and the page it opens.
 */
public class ScrollnewsBean extends LitePalSupport {
    private String desc;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
