package com.evvara.jg_chat.util;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvara.jg_chat.emoji.EmojiBean;
import com.evvara.jg_chat.emoji.EmojiDef;
import com.evvara.jg_chat.keybord.adpater.PageSetAdapter;
import com.evvara.yola.lib_common.emoticon.EmoticonConfigKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the emoji panel and of text that holds emoji.
 */
public class SimpleCommonUtils {

    /** A tap on the panel: an EmojiBean, or isDelBtn for the delete key. */
    public interface EmoticonClickListener {
        void onEmoticonClick(Object o, int position, boolean isDelBtn);
    }

    /** Shows text that may hold emoji; they are Unicode characters, so the text is shown as it is. */
    public static void spannableEmoticonFilter(TextView textView, String content) {
        EmoticonConfigKt.spannableEmoticonFilter(textView, content);
    }

    /** Deletes what stands before the cursor, as the delete key does: a whole emoji at a time. */
    public static void delClick(EditText editText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** Fills the adapter with pages of EmojiDef's emoji, row x column cells a page, the last one the delete key. */
    public static void addEmojiPageSetEntity(PageSetAdapter adapter, int row, int column, EmoticonClickListener listener) {
        List<EmojiBean> all = new ArrayList<>(EmojiDef.emojiMap.values());
        int perPage = row * column - 1;
        for (int i = 0; i < all.size(); i += perPage) {
            adapter.add(all.subList(i, Math.min(all.size(), i + perPage)), column, listener);
        }
    }
}
