/*
 * Declares the image-loading operations that ImageLoader forwards to, so another loader can be put
 * behind the same calls.
 */
package com.evvara.lib_common.component.image_loader;

import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(ImageView imageView, Object path);

    void loadImageWid(ImageView imageView, Object path);

    void loadImage(ImageView imageView, Object path, float thumbnail);

    void loadImage(ImageView imageView, Object path, int w, int h);

    void loadImageCenterCrop(ImageView imageView, Object path);

    void loadImageWithCorner(ImageView imageView, Object path, int corner);
}
