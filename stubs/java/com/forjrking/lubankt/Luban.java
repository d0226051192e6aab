// Stand-in for KLuban (com.forjrking.lubankt), which no registry here serves. It does not
// compress: get() hands back the source image as a file (a path, or the path of a Uri).
package com.forjrking.lubankt;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class Luban {
    private Object source;

    public static Luban with() {
        return new Luban();
    }

    public Luban load(String path) {
        source = path;
        return this;
    }

    public Luban load(Uri uri) {
        source = uri;
        return this;
    }

    public Luban useDownSample(boolean downSample) {
        return this;
    }

    public Luban format(Bitmap.CompressFormat format) {
        return this;
    }

    public Luban ignoreBy(int kb) {
        return this;
    }

    public Luban quality(int quality) {
        return this;
    }

    public File get() {
        if (source instanceof String) {
            return new File((String) source);
        }
        return new File(((Uri) source).getPath());
    }
}
