package com.evvara.jg_chat.model;

/**
 * Posted when the avatar of an IM user is tapped; userId is that user's app id.
 */
public class IMHeadIconClickEvent {

    private final String userId;

    public IMHeadIconClickEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
