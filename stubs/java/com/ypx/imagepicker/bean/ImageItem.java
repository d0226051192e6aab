// Stand-in for YImagePicker com.ypx.imagepicker (not served by any registry): only the members this app calls.
package com.ypx.imagepicker.bean;

import android.net.Uri;

/** A picked image or video. */
public class ImageItem {

    private String path;
    private Uri uri;

    /** A picture picked from the gallery (see ImagePicker.tapped). */
    public ImageItem(Uri uri) {
        this.uri = uri;
        this.path = uri.getPath();
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}
