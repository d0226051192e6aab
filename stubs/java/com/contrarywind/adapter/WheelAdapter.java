// Stand-in for Android-PickerView (not served by any registry): only the members this app calls.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
