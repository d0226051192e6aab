package com.evvara.jg_chat.emoji;

/**
 * One emoji of the panel; emoji is the text it inserts.
 */
public class EmojiBean {

    public final String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
