package com.evvara.yola.event;

/**
 * Carries the id of the deleted post, so each list drops that post's row.
 */
public class CommunityPostDeleteEvent {

    private String posts_id;

    public CommunityPostDeleteEvent(String posts_id) {
        this.posts_id = posts_id;
    }

    public String getPosts_id() {
        return posts_id;
    }
}
