// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.event;

/** Tells event receivers that the signed-in IM user's state changed, and why. */
public class LoginStateChangeEvent {

    public enum Reason {
        user_logout
    }

    private final Reason reason;

    public LoginStateChangeEvent(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
