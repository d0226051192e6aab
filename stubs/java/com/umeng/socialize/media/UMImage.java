// Stand-in for Umeng Share com.umeng.socialize (not served by any registry): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share, given by URL or as a bitmap. */
public class UMImage extends BaseMediaObject {

    private final String imageUrl;
    private final Bitmap bitmap;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.imageUrl = null;
        this.bitmap = bitmap;
    }
}
