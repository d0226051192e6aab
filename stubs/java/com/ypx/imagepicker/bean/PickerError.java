// Stand-in for YImagePicker com.ypx.imagepicker (not served by any registry): only the members this app calls.
package com.ypx.imagepicker.bean;

public enum PickerError {
    /** The user left the picker without choosing. */
    CANCEL
}
