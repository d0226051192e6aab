// Stand-in for YImagePicker com.ypx.imagepicker (not served by any registry): only the members this app calls.
package com.ypx.imagepicker.bean.selectconfig;

/** How a picked photo is cropped: to a circle or not, and the margin round the crop frame. */
public class CropConfig {

    private boolean circle;
    private int cropRectMargin;

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setCropRectMargin(int cropRectMargin) {
        this.cropRectMargin = cropRectMargin;
    }
}
