package com.evvara.yola.lq.bean;

/**
 * The answer of menses/deletelove: the day's love count and last time after the delete.
 */
public class LoveDeleteResponse {
    private int status;
    private String message;
    private LoveCount data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoveCount getData() {
        return data;
    }

    public static class LoveCount {
        private int love_count;
        private String love_last_time;

        public int getLove_count() {
            return love_count;
        }

        public String getLove_last_time() {
            return love_last_time;
        }
    }
}
