// Stand-in for JShare cn.jiguang.share (not served by any registry): only the members this app calls.
package cn.jiguang.share.android.api;

/** A share platform as the share SDK reports it to listeners. */
public abstract class Platform {
}
