/*
 * Pairs an int is_zan with a String zan_total. Both are set in the constructor and can later be
 * replaced through the setters. The total is kept as text, so no arithmetic happens here.
 */
package com.evvara.yola.event;

public class CommunityPosterLikeEvent {

    private int is_zan;
    private String zan_total;

    public CommunityPosterLikeEvent(int is_zan, String zan_total) {
        this.is_zan = is_zan;
        this.zan_total = zan_total;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getZan_total() {
        return zan_total;
    }

    public void setZan_total(String zan_total) {
        this.zan_total = zan_total;
    }
}
