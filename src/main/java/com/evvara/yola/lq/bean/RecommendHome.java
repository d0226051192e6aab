package com.evvara.yola.lq.bean;

import java.util.List;

/**
 * The answer of stream/list: the few recommended items of the home page.
 */
public class RecommendHome {
    private int status;
    private String message;
    private List<RecommendBean> data;

    public int getStatus() {
        return status;
    }

    public List<RecommendBean> getData() {
        return data;
    }
}
