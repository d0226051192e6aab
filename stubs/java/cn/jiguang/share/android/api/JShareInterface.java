// Stand-in for JShare cn.jiguang.share (not served by any registry): only the members this app calls.
package cn.jiguang.share.android.api;

/** Sharing through the platforms' own apps, none of which is installed here. */
public final class JShareInterface {

    private static final int ACTION_SHARE = 9;
    private static final int NOT_AVAILABLE = -1;

    private JShareInterface() {
    }

    public static boolean isClientValid(String platformName) {
        return false;
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        listener.onError(null, ACTION_SHARE, NOT_AVAILABLE, new Throwable("share not available"));
    }
}
