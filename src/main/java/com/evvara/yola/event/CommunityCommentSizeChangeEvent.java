/*
 * Holds one int comment count, set once in the constructor and never changed.
 */
package com.evvara.yola.event;

public class CommunityCommentSizeChangeEvent {
    private int commentSize;

    public CommunityCommentSizeChangeEvent(int commentSize) {
        this.commentSize = commentSize;
    }

    public int getCommentSize() {
        return commentSize;
    }
}
