/*
 * onCreate inflates the dialog layout, shows or hides the title, inflates one row per item into
 * the item container and wires the cancel row, then installs the result as content. The three
 * setters only store values and return this for chaining. The rows therefore reflect whatever was
 * set when onCreate ran.
 */
package com.alvorio.lib_base.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alvorio.lib_base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部选择弹窗：可选标题、选项列表和取消按钮。点击选项后回调并关闭。
 * The setters must be called before show(), because onCreate reads them once.
 */
class BottomSelectDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Defaults to no items, which gives a dialog with only the optional title and the cancel row.
     */
    private var items: List<String> = emptyList()
    private var showTitle = true
    private var itemClickBlock: ((Int, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(context).inflate(R.layout.layout_bottom_select_dialog, null)
        root.findViewById<TextView>(R.id.bottom_select_title_tv).visibility = if (showTitle) View.VISIBLE else View.GONE
        val itemLayout = root.findViewById<LinearLayout>(R.id.bottom_select_item_layout)
        items.forEachIndexed { index, item ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_bottom_select_dialog, itemLayout, false) as TextView
            itemView.text = item
            itemView.setOnClickListener {
                // When no block is set, the tap still dismisses the dialog.
                itemClickBlock?.invoke(index, item)
                dismiss()
            }
            itemLayout.addView(itemView)
        }
        root.findViewById<TextView>(R.id.bottom_select_cancel_tv).setOnClickListener {
            dismiss()
        }
        setContentView(root)
    }

    fun setShowTitle(showTitle: Boolean): BottomSelectDialog {
        this.showTitle = showTitle
        return this
    }

    fun setItems(vararg items: String): BottomSelectDialog {
        // Copies the vararg array into a list. Duplicates are kept, and each row reports its own
        // index.
        this.items = items.toList()
        return this
    }

    fun setItemClickBlock(block: (position: Int, item: String) -> Unit): BottomSelectDialog {
        this.itemClickBlock = block
        return this
    }
}
