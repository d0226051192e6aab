package com.evvara.jg_chat.keybord.data;

/**
 * An emoticon of a page set that is not an emoji; content is the text it inserts.
 */
public class EmoticonEntity {

    private String content;

    public String getContent() {
        return content;
    }
}
