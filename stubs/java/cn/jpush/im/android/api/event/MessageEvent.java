// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.event;

/** Tells event receivers that a message came in. */
public class MessageEvent {
}
