/*
 * Shows the emoji list as an eight-column grid and forwards taps to callbacks the host registers.
 * A tapped cell passes its string to the emoji callback, and the delete button fires the delete
 * callback.
 */
package com.evvara.yola.lib_common.emoticon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvara.yola.lib_common.R

/**
 * 表情面板: 点表情发出表情文字, 点删除键发出删除
 */
class EmoticonFragment : Fragment() {

    /**
     * Both callbacks stay null until registered; taps before that do nothing.
     */
    private var onEmoticonClick: ((String) -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null

    fun emoticonClickListener(block: (String) -> Unit) {
        onEmoticonClick = block
    }

    fun emoticonDeleteListener(block: () -> Unit) {
        onDeleteClick = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_emoticon, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter gets a mutable copy of EmoticonConfig.emoticons, 0x1F600 through 0x1F64F,
        // which is 80 entries, or ten rows of eight.
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_emoticon, EmoticonConfig.emoticons.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.emoticon_tv, item)
            }
        }
        // Reads from adapter.data, so the string sent is the one shown at that position.
        adapter.setOnItemClickListener { _, _, position -> onEmoticonClick?.invoke(adapter.data[position]) }
        view.findViewById<RecyclerView>(R.id.emoticon_recycler_view).apply {
            layoutManager = GridLayoutManager(context, 8)
            this.adapter = adapter
        }
        view.findViewById<View>(R.id.emoticon_delete_tv).setOnClickListener { onDeleteClick?.invoke() }
    }
}
