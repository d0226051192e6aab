// Stand-in for JShare cn.jiguang.share (not served by any registry): only the members this app calls.
package cn.jiguang.share.wechat;

public final class WechatFavorite {

    public static final String Name = "WechatFavorite";

    private WechatFavorite() {
    }
}
