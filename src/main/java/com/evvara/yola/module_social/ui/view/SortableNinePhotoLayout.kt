/*
 * Shows a grid of photo links with a trailing add cell while there are fewer than maxItemCount
 * photos. Tapping the add cell opens a multi-image picker, tapping a photo opens a preview, and
 * the delete icon removes that photo. The inner adapter owns the single mutable list of links. The
 * drag callback swaps entries in that same list in place, so getData always reflects the current
 * order and any deletions.
 */
package com.evvara.yola.module_social.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvorio.lib_base.components.imagepreview.ImageInfo
import com.alvorio.lib_base.components.imagepreview.ImagePreviewActivity
import com.alvorio.lib_base.util.dp2px
import com.evvara.yola.lib_common.image_picker.WeChatPresenter
import com.evvara.yola.module_social.R
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.data.OnImagePickCompleteListener

import java.util.Collections

class SortableNinePhotoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Cap on photos; getItemCount, isPlusItem and the picker's remaining count all compare
     * data.size against it.
     */
    private var maxItemCount = 9
    /**
     * Used for the grid's column count in init and again for the row and column arithmetic that
     * estimates preview bounds.
     */
    internal var itemSpanCount = 3
    /**
     * Gap in pixels on the right and bottom of each cell; the preview bounds math adds the same
     * gap between neighbouring cells.
     */
    internal var itemSpace = 0

     private val photoAdapter: PhotoAdapter

    init {

        itemSpace = context.dp2px(4F).toInt()
        overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        isNestedScrollingEnabled = false
        isFocusable = false

        // 初始化拖拽排序的帮助类
        val helper = ItemTouchHelper(ItemTouchHelperCallback())
        // Long-press dragging and reordering are handled entirely by ItemTouchHelperCallback.
        helper.attachToRecyclerView(this)

        // 设置默认是3列
        layoutManager = GridLayoutManager(context, itemSpanCount)

        // Only right and bottom offsets are set, so cells in the last column and last row also get
        // the gap.
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = itemSpace
                outRect.right = itemSpace
            }
        })

        photoAdapter = PhotoAdapter()
        adapter = photoAdapter
    }

    /**
     * Returns the adapter's own list, so later drags, picks and deletions show up in the returned
     * object.
     */
    fun getData(): List<String> {
        return photoAdapter.getData()
    }

    /**
     * A null argument leaves the current photos untouched; otherwise the items are copied into the
     * adapter's list.
     */
    fun setData(data: MutableList<String>?) {
        photoAdapter.setData(data)
    }

    fun notifyDataSetChanged(){
        photoAdapter.notifyDataSetChanged()
    }


    internal inner class PhotoAdapter : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

        private val data: MutableList<String> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_custom_nine_photo_layout, parent, false)
            return PhotoViewHolder(view)
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            if (isPlusItem(position)) {
                holder.deleteIv.visibility = View.INVISIBLE
                holder.photoIv.setImageResource(R.drawable.bga_pp_ic_plus)
                // Dims the add cell while it is pressed and restores it on up or cancel; returning
                // false lets the click listener still fire.
                holder.photoIv.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        holder.photoIv.alpha = 0.6f
                    } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                        holder.photoIv.alpha = 1.0f
                    }
                    false
                }
            } else {
                val model = data[position]
                holder.deleteIv.visibility = View.VISIBLE
                holder.deleteIv.setImageResource(R.drawable.bga_pp_ic_delete)
                // Holders are recycled, so a holder that last showed the add cell must drop its
                // dimming listener.
                holder.photoIv.setOnTouchListener(null)

                Glide.with(context)
                    .load(model)
                    .into(holder.photoIv)
            }

            // position is captured at bind time; this is correct because every change to the data
            // ends in notifyDataSetChanged, which rebinds all cells.
            holder.photoIv.setOnClickListener { view ->
                if (isPlusItem(position)) {
                    ImagePicker.withMulti(WeChatPresenter())//指定presenter
                        .filterMimeTypes(MimeType.ofVideo())
                        .setMaxCount(maxItemCount - data.size) // 设置选择数量
                        .showCamera(true) // 是否显示拍照按钮
                        .pick(context as Activity, OnImagePickCompleteListener {items ->
                            if (!items.isNullOrEmpty()) {
                                // Picked items are stored as their Uri strings, appended after the
                                // existing photos.
                                data.addAll(items.map{it.uri.toString()})
                                this@PhotoAdapter.notifyDataSetChanged()
                            }
                        })
                } else {
                    // A scale above 1 is set by onSelectedChanged while the cell is being dragged,
                    // so a click during a drag is ignored.
                    if (holder.itemView.scaleX > 1.0f) {
                        return@setOnClickListener
                    }

                    //预览图片
                    val imageList = arrayListOf<ImageInfo>()

                    // Each photo's on-screen rect is estimated from the tapped cell by its column
                    // and row offsets. For example, with 3 columns, a tap on position 4 and index
                    // 0 gives deltaItem -1 and deltaLine -1, shifting the rect one cell left and
                    // up. Cell width is used for the vertical step as well.
                    data.forEachIndexed { index, link ->
                        val localRect=Rect()
                        view.getGlobalVisibleRect(localRect)
                        val rect = Rect()
                        if (index==position){
                            rect.set(localRect)
                        }else{
                            val deltaItem = index % itemSpanCount - position % itemSpanCount
                            val deltaLine = index / itemSpanCount - position / itemSpanCount
                            rect.set(localRect.left + (localRect.width() + itemSpace) * deltaItem,
                                localRect.top + (localRect.width() + itemSpace) * deltaLine,
                                localRect.left + (localRect.width() + itemSpace) * deltaItem + localRect.width(),
                                localRect.top + (localRect.width() + itemSpace) * deltaLine + localRect.height()
                            )
                        }


                        // Links without a host, such as a bare file path, are passed as url; links
                        // with a host are parsed and passed as uri.
                        val imageInfo=if(link.toUri().host.isNullOrEmpty()){
                            ImageInfo(url = link, bounds = rect)
                        }else{
                            ImageInfo(uri = link.toUri(), bounds = rect)
                        }

                        imageList.add(imageInfo)
                    }

                    ImagePreviewActivity.start(
                        context,
                        imageList,
                        position
                    )
                }
            }

            holder.deleteIv.setOnClickListener {
                // Removes by the bound position; the full rebind that follows gives every
                // remaining cell a fresh position and brings the add cell back if it was hidden.
                data.removeAt(position)
                this@PhotoAdapter.notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            // Adds one slot for the add cell while under the cap, e.g. 3 photos give 4 cells and 9
            // photos give 9.
            return if (data.size < maxItemCount) data.size + 1 else data.size
        }

        fun setData(data: MutableList<String>?) {
            if (data != null) {
                this.data.clear()
                this.data.addAll(data)
                notifyDataSetChanged()
            }
        }

        fun getData(): MutableList<String> {
            return data
        }

        fun isPlusItem(position: Int): Boolean {
            // Only the last cell counts as the add cell, and only while the list is under the cap.
            return data.size < maxItemCount && position == itemCount - 1
        }


        inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var photoIv: ImageView = itemView.findViewById(R.id.photo_iv)
            var deleteIv: ImageView = itemView.findViewById(R.id.delete_iv)
        }

    }


    private inner class ItemTouchHelperCallback : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean {
            // Dragging needs at least two photos to be meaningful.
            return photoAdapter.getData().size > 1
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Zero drag flags keep the add cell from being picked up.
            var dragFlags = if (photoAdapter.isPlusItem(viewHolder.adapterPosition))
                0
            else
                ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            if (source.itemViewType != target.itemViewType) {
                return false
            }
            // Refusing drops onto the add cell keeps it last.
            if (photoAdapter.isPlusItem(target.adapterPosition)) {
                return false
            }
            val from = source.adapterPosition
            val to = target.adapterPosition
            // Moves the item one step at a time so the cells in between shift by one. For example,
            // from 0 to 2 swaps (0,1) then (1,2), and the first photo ends up third.
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(photoAdapter.getData(), i, i + 1)
                }
            } else {
                for (i in from downTo to + 1) {
                    Collections.swap(photoAdapter.getData(), i, i - 1)
                }
            }
            // notifyItemMoved only animates the move; the positions captured by the click
            // listeners stay stale until clearView rebinds.
            photoAdapter.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // This scale marks the dragged cell; the photo click handler checks it to skip
                // clicks.
                viewHolder?.itemView?.scaleX = 1.2f
                viewHolder?.itemView?.scaleY = 1.2f
                if (viewHolder is PhotoAdapter.PhotoViewHolder) {
                    // Tints the dragged photo while it is held; clearView removes the tint.
                    viewHolder?.photoIv?.setColorFilter(Color.parseColor("#4D000000"))
                }
            }

            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Resetting the scale to 1 re-enables clicks on this cell.
            viewHolder.itemView.scaleX = 1.0f
            viewHolder.itemView.scaleY = 1.0f
            if (viewHolder is PhotoAdapter.PhotoViewHolder) {
                viewHolder?.photoIv?.colorFilter = null
            }

            // A full rebind after every drag refreshes the positions captured in the click and
            // delete listeners.
            photoAdapter.notifyDataSetChanged()
            super.clearView(recyclerView, viewHolder)
        }

    }


}
