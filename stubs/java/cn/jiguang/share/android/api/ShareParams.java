// Stand-in for JShare cn.jiguang.share (not served by any registry): only the members this app calls.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/** What to share: type 3 is a web page with title, text and a thumbnail. */
public class ShareParams {

    private int shareType;
    private String url;
    private String title;
    private String text;
    private String imageUrl;
    private Bitmap imageData;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }
}
