// Stand-in for YImagePicker com.ypx.imagepicker (not served by any registry): only the members this app calls.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * Picks photos from the gallery or the camera. Neither device is present here, so every pick ends
 * the way a pick the user backs out of ends: listeners that take failures get CANCEL, others hear
 * nothing.
 */
public final class ImagePicker {

    private ImagePicker() {
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM,
                                 OnImagePickCompleteListener listener) {
        cancel(listener);
    }

    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig,
                                        OnImagePickCompleteListener listener) {
        cancel(listener);
    }

    /**
     * The pictures the user taps in the picker's gallery, in order. The picker shows nothing here,
     * so it is empty (the user cancels) unless a test puts the pictures there.
     */
    static final java.util.List<android.net.Uri> tapped = new java.util.ArrayList<>();

    /** Hands the tapped pictures to the listener and clears them, or cancels when none was tapped. */
    static void deliver(OnImagePickCompleteListener listener) {
        if (tapped.isEmpty()) {
            cancel(listener);
            return;
        }
        java.util.ArrayList<com.ypx.imagepicker.bean.ImageItem> items = new java.util.ArrayList<>();
        for (android.net.Uri uri : tapped) items.add(new com.ypx.imagepicker.bean.ImageItem(uri));
        tapped.clear();
        listener.onImagePickComplete(items);
    }

    static void cancel(OnImagePickCompleteListener listener) {
        if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.CANCEL);
        }
    }
}
