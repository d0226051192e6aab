// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.content;

/** Body of a message, with the extras its sender attached. */
public abstract class MessageContent {

    public abstract String getStringExtra(String key);

    public abstract Number getNumberExtra(String key);
}
