// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.content;

/** Body of a text message. */
public abstract class TextContent extends MessageContent {

    public abstract String getText();
}
