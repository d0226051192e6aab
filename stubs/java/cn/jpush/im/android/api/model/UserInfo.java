// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.model;

/** An IM user as the IM client knows it. */
public abstract class UserInfo {

    public abstract String getUserName();

    public abstract String getNickname();

    public abstract String getExtra(String key);
}
