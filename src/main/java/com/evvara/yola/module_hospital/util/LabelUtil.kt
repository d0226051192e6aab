/*
 * Fills up to three label TextViews from a comma-separated string and hides any label that has no
 * text for it.
 */
package com.evvara.yola.module_hospital.util

import android.view.View
import android.widget.TextView

fun setLabel(label1: TextView, label2: TextView, label3: TextView, labelsStr: String) {
    //设置标签
    label1.visibility = View.GONE
    label2.visibility = View.GONE
    label3.visibility = View.GONE
    // For example, "a,b" shows label1 "a" and label2 "b" and keeps label3 hidden. Entries after
    // the third are ignored. An empty string splits into one empty entry, so label1 is shown
    // blank.
    val labelss = labelsStr.split(",")
    labelss.forEachIndexed { index, s ->
        when (index) {
            0 -> {
                label1.visibility = View.VISIBLE
                label1.text = s
            }
            1 -> {
                label2.visibility = View.VISIBLE
                label2.text = s
            }
            2 -> {
                label3.visibility = View.VISIBLE
                label3.text = s
            }
        }
    }
}
