// Stand-in for the city picker citypickerview (com.lljjcoder; not served by any registry): only the members this app calls.
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;

import java.util.List;

/** The items of one wheel; the wheel draws each item's text (toString). */
public class ArrayWheelAdapter<T> extends com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(Context context, List<T> items) {
        super(items);
    }

    /** The library inflates this row layout per item; the stand-in's wheel draws the text itself. */
    public void setItemResource(int itemResourceId) {
    }

    /** The text view of the row layout above. */
    public void setItemTextResource(int itemTextResourceId) {
    }
}
