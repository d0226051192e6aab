// Stand-in for YImagePicker com.ypx.imagepicker (not served by any registry): only the members this app calls.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.EnumSet;
import java.util.Set;

/** Options of one gallery pick, then the pick itself. */
public class MultiPickerBuilder {

    private final IPickerPresenter presenter;
    private final Set<MimeType> filterMimeTypes = EnumSet.noneOf(MimeType.class);
    private int selectMode;
    private boolean singlePickWithAutoComplete;
    private int maxCount = 9;
    private boolean showCamera;
    private boolean cropAsCircle;
    private int cropRectMinMargin;

    MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    /** These types are left out of the gallery. */
    public MultiPickerBuilder filterMimeTypes(Set<MimeType> mimeTypes) {
        filterMimeTypes.addAll(mimeTypes);
        return this;
    }

    /** 0 picks one item, 1 several. */
    public MultiPickerBuilder setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean autoComplete) {
        this.singlePickWithAutoComplete = autoComplete;
        return this;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public MultiPickerBuilder cropAsCircle() {
        this.cropAsCircle = true;
        return this;
    }

    public MultiPickerBuilder cropRectMinMargin(int margin) {
        this.cropRectMinMargin = margin;
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.deliver(listener);
    }

    /** Picks one image and crops it. */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.deliver(listener);
    }
}
