/*
 * Compresses an image with one shared instance. imageZip calls onStart on the caller's thread and
 * reads the cache dir there. It then runs zip on a new thread and posts either onSuccess or
 * onError to the main looper. zip decodes the bounds first, picks a power-of-two sample size,
 * decodes and writes a JPEG into a new temp file.
 */
package com.evvara.lib_common.component.image_zip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses an image file into a JPEG in the cache folder, off the main thread. The longer side
 * is halved until it is at most 1280 px; the listener hears back on the main thread.
 */
public class ImageZip {

    /**
     * Single instance; the constructor is private.
     */
    private static final ImageZip ourInstance = new ImageZip();
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Bound to the main looper, so the result callbacks run on the main thread whichever thread
     * called imageZip.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static ImageZip getInstance() {
        return ourInstance;
    }

    private ImageZip() {}

    public void imageZip(Context context, String path, ImageZipListener listener) {
        // Runs synchronously, before the worker thread starts.
        listener.onStart();
        File dir = context.getCacheDir();
        new Thread(() -> {
            try {
                File file = zip(path, dir);
                mHandler.post(() -> listener.onSuccess(file));
            } catch (Exception e) {
                mHandler.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File zip(String path, File dir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A non-positive size means the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sampleSize = 1;
        // Doubles until the longer side fits: 4000 x 3000 gives 4000 > 1280 at 1, 2000 > 1280 at
        // 2, and 1000 at 4, so sampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // Full decode at the reduced size.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        // Each call creates a new uniquely named zip_*.jpg file in the cache dir.
        File file = File.createTempFile("zip_", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // The bitmap is recycled whether or not the write succeeds.
            bitmap.recycle();
        }
        return file;
    }
}
