// Stand-in for YImagePicker com.ypx.imagepicker (not served by any registry): only the members this app calls.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/** Takes the paths of the picked items. */
public interface OnStringListCompleteListener extends OnImagePickCompleteListener {

    void onPickComplete(ArrayList<String> paths);

    @Override
    default void onImagePickComplete(ArrayList<ImageItem> items) {
        ArrayList<String> paths = new ArrayList<>();
        if (items != null) {
            for (ImageItem item : items) {
                paths.add(item.getPath());
            }
        }
        onPickComplete(paths);
    }
}
