// Stand-in for YImagePicker com.ypx.imagepicker (not served by any registry): only the members this app calls.
package com.ypx.imagepicker.presenter;

/**
 * The app's look for the picker screens. This stand-in opens no picker screen, so it asks the
 * presenter for nothing.
 */
public interface IPickerPresenter {
}
