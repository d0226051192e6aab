package com.evvara.jg_chat.emoji;

import com.evvara.yola.lib_common.emoticon.EmoticonConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoji set of the panel, the same Unicode emoji the main version's panel lists, and the size
 * of one panel page: emojiRow x emojiColumn cells, the last of which is the delete key.
 */
public class EmojiDef {

    public static final int emojiRow = 3;
    public static final int emojiColumn = 7;
    public static final Map<String, EmojiBean> emojiMap = new LinkedHashMap<>();

    static {
        for (String emoji : EmoticonConfig.INSTANCE.getEmoticons()) {
            emojiMap.put(emoji, new EmojiBean(emoji));
        }
    }
}
