// Stand-in for Umeng Share com.umeng.socialize (not served by any registry): only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
