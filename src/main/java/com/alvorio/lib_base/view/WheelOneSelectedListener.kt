/*
 * Passes a first-wheel selection to the fragment's listener as the item text plus its index;
 * nothing happens while the listener is null.
 */
package com.alvorio.lib_base.view

import com.contrarywind.listener.OnItemSelectedListener

/**
 * 第一个滚轮的选中回调，转给 BottomWheelFragment 的 listener
 */
class WheelOneSelectedListener(private val items: List<String>, private val fragment: BottomWheelFragment) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        fragment.listener?.wheelSelect1(items[index], index)
    }
}
