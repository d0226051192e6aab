// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.model;

import java.util.List;

import cn.jpush.im.android.api.enums.ConversationType;

/** A conversation held by the IM client; only the client creates them. */
public abstract class Conversation {

    public abstract ConversationType getType();

    public abstract String getTargetId();

    /** A UserInfo for a single chat. */
    public abstract Object getTargetInfo();

    public abstract String getTitle();

    public abstract Message getLatestMessage();

    public abstract long getLastMsgDate();

    public abstract int getUnReadMsgCnt();

    public abstract boolean resetUnreadCount();

    /** Up to limit messages, newest first, skipping the offset newest ones. */
    public abstract List<Message> getMessagesFromNewest(int offset, int limit);

    public abstract String toJson();
}
