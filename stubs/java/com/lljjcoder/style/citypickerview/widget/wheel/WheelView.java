// Stand-in for the city picker citypickerview (com.lljjcoder; not served by any registry): only the members this app calls.
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items (the Android-PickerView stand-in's wheel, which scrolls and draws them). Each
 * change of the current item, by scrolling or by setCurrentItem, is told to the changing listeners
 * with the old and the new index, as the library does. Line, shadow and height looks are the
 * drawing wheel's own.
 */
public class WheelView extends com.contrarywind.view.WheelView {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /** The current item the listeners last heard of. */
    private int current;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemSelectedListener(this::changed);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        setAdapter(adapter);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    public void setCurrentItem(int index) {
        super.setCurrentItem(index);
        changed(index);
    }

    public void setVisibleItems(int count) {
    }

    public void setDrawShadows(boolean drawShadows) {
    }

    public void setLineColorStr(String color) {
    }

    public void setLineWidth(int width) {
    }

    private void changed(int index) {
        int old = current;
        current = index;
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }
}
