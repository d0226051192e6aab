// Stand-in for YImagePicker com.ypx.imagepicker (not served by any registry): only the members this app calls.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/** Takes the path of the first picked item. */
public interface OnStringCompleteListener extends OnImagePickCompleteListener {

    void onPickComplete(String path);

    @Override
    default void onImagePickComplete(ArrayList<ImageItem> items) {
        onPickComplete(items == null || items.isEmpty() ? null : items.get(0).getPath());
    }
}
