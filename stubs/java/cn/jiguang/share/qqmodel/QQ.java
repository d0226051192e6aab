// Stand-in for JShare cn.jiguang.share (not served by any registry): only the members this app calls.
package cn.jiguang.share.qqmodel;

public final class QQ {

    public static final String Name = "QQ";

    private QQ() {
    }
}
