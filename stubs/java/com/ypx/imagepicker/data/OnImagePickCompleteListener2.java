// Stand-in for YImagePicker com.ypx.imagepicker (not served by any registry): only the members this app calls.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

/** Also told when a pick ends without a result. */
public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {

    void onPickFailed(PickerError error);
}
