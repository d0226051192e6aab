// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;

/** A message held by the IM client; only the client creates them. */
public abstract class Message {

    public abstract ContentType getContentType();

    public abstract MessageContent getContent();

    /** Milliseconds since the epoch. */
    public abstract long getCreateTime();

    public abstract String toJson();
}
