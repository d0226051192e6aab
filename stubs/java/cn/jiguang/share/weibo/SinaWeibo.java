// Stand-in for JShare cn.jiguang.share (not served by any registry): only the members this app calls.
package cn.jiguang.share.weibo;

public final class SinaWeibo {

    public static final String Name = "SinaWeibo";

    private SinaWeibo() {
    }
}
