// Stand-in for Curtain (com.qw.curtain.lib, guide overlays; not served by any registry): only the members this app calls. No overlay is drawn.
package com.qw.curtain.lib;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.Shape;

public class Curtain {

    public interface CallBack {
        void onShow(IGuide guide);

        void onDismiss(IGuide guide);
    }

    public Curtain(FragmentActivity activity) {
    }

    public Curtain(Fragment fragment) {
    }

    public Curtain with(View view) {
        return this;
    }

    public Curtain withShape(View view, Shape shape) {
        return this;
    }

    public Curtain setTopView(int layoutId) {
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        return this;
    }

    public void show() {
    }
}
