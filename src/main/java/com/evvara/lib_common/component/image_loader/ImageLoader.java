/*
 * Gives callers one place to load images, forwarding every static load call to a shared
 * ImageEngine that starts out as Glide4Engine. The engine can be replaced through the singleton's
 * setImageEngine. Because the engine is a static field, a replacement affects every later static
 * load call.
 */
package com.evvara.lib_common.component.image_loader;

import android.widget.ImageView;

public class ImageLoader {

    private static final ImageLoader ourInstance = new ImageLoader();
    /**
     * Static, so the engine set through the instance is the same one the static load methods read.
     */
    private static ImageEngine mImageEngine = new Glide4Engine();

    /**
     * Needed only to reach setImageEngine, since the load methods are static.
     */
    public static ImageLoader getInstance() {
        return ourInstance;
    }

    private ImageLoader() {}

    public void setImageEngine(ImageEngine imageEngine) {
        //暴露可以动态修改图片加载引擎，不需要则不调用
        mImageEngine = imageEngine;
    }

    public static void loadImage(ImageView imageView, Object path) {
        mImageEngine.loadImage(imageView, path);
    }

    public static void loadImageWid(ImageView imageView, Object path) {
        mImageEngine.loadImageWid(imageView, path);
    }


    public static void loadImage(ImageView imageView, Object path, float thumbnail) {
        mImageEngine.loadImage(imageView, path, thumbnail);
    }


    public static void loadImage(ImageView imageView, Object path, int w, int h) {
        mImageEngine.loadImage(imageView, path, w, h);
    }

    public static void loadImageCenterCrop(ImageView imageView, Object path) {
        mImageEngine.loadImageCenterCrop(imageView, path);
    }

    public static void loadImageWithCorner(ImageView imageView, Object path, int corner) {
        mImageEngine.loadImageWithCorner(imageView, path, corner);
    }
}
