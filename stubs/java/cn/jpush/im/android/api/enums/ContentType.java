// Stand-in for JMessage (JIGUANG IM) cn.jpush.im (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text,
    image,
    voice,
    video,
    location,
    file
}
