package com.evvara.yola.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.alvorio.lib_base.util.BitmapUtilKt;
import com.evvara.lib_common.activity.ImagePreViewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The old version's image helpers: Universal-Image-Loader display options (the callers pass the
 * options field they replace with the answer) and saving a picture to the gallery.
 */
public class ImageUtils {

    /** Rounded corners. */
    public static DisplayImageOptions initImageOptions(DisplayImageOptions options) {
        return build(new RoundedBitmapDisplayer(20));
    }

    /** Slightly rounded square pictures (hospital logos). */
    public static DisplayImageOptions initImageOptions2Suqare(DisplayImageOptions options) {
        return build(new RoundedBitmapDisplayer(8));
    }

    /** Round head pictures (doctors). */
    public static DisplayImageOptions initImageOptionsHeardImage(DisplayImageOptions options) {
        return build(new CircleBitmapDisplayer());
    }

    /** The picture as it is. */
    public static DisplayImageOptions initImageOptionsNotRound(DisplayImageOptions options) {
        return build(new SimpleBitmapDisplayer());
    }

    private static DisplayImageOptions build(com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(displayer).build();
    }

    /** Loads the picture at url and saves it to the gallery. */
    public static void saveImgToSD(Activity activity, ImageLoader loader, String url) {
        loader.loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                saveImageToGallery(activity, loadedImage);
            }
        });
    }

    public static String saveImageToGallery(Context context, Bitmap bmp) {
        return ImagePreViewActivity.saveImageToGallery(context, bmp);
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        return BitmapUtilKt.bitmap2Bytes(bitmap);
    }
}
