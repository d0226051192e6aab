// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.api;

/** Result of an IM call: responseCode 0 is success, anything else an error with its message. */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
