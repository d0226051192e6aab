package com.evvara.yola.lq.bean;

/**
 * The answer of menses/addlove: the day's love count and last time after the add.
 */
public class AddLoveResponse {
    private int status;
    private String message;
    private LoveDeleteResponse.LoveCount data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoveDeleteResponse.LoveCount getData() {
        return data;
    }
}
