/*
 * On each selection, normalizes the index, stores it in the shared bundle and then reports the
 * text and position to the fragment's listener, if one is set.
 */
package com.alvorio.lib_base.view

import android.os.Bundle
import com.contrarywind.listener.OnItemSelectedListener

/**
 * 第二个滚轮的选中回调。选中位置写回 bundle 的 defaultPosition2，界面重建时停在用户选的位置；
 * 循环滚轮的下标按列表长度取模。
 */
class WheelTwoSelectedListener(
    private val items: List<String>,
    private val bundle: Bundle,
    private val isCyclic: Boolean,
    private val fragment: BottomWheelFragment
) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        // Example: with 12 items, a cyclic index of 13 gives 1 and -2 gives 10; a non-cyclic index
        // is used as it comes.
        val position = if (isCyclic) Math.floorMod(index, items.size) else index
        bundle.putInt("defaultPosition2", position)
        fragment.listener?.wheelSelect2(items[position], position)
    }
}
