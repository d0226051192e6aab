// Stand-in for GoodView (com.wx.goodview), which no registry here serves: the library floats an
// image up from a view as a "liked" effect; this stand-in draws no effect.
package com.wx.goodview;

import android.content.Context;
import android.view.View;

public class GoodView {
    public GoodView(Context context) {
    }

    public void setImage(int resId) {
    }

    public void show(View anchor) {
    }
}
