/*
 * Shows a capped set of images either as one view or as a grid, taking items from setImageData and
 * drawing each image through the adapter. Child 0 is always the single-image view. Grid views
 * follow it in item order, and the count label, added only when items were cut off, comes last.
 * setImageData fixes the rows and columns, onMeasure turns them and the width into a cell size,
 * and onLayout places children by those cells.
 */
package com.alvorio.lib_base.view.photosview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alvorio.lib_base.R

class PhotosContentView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ViewGroup(context,attrs,defStyleAttr){
    // 行数、列数
    private var rowCount = 0
    /**
     * Both stay 0 until setImageData gets a non-empty list, and onMeasure only divides by
     * columnCount once the item list is non-empty.
     */
    private var columnCount = 0

    /**
     * 单张图片的尺寸
     */
    private var singleImageSize = 250
    /**
     * 单张图片的比率
     */
    private var singleImageRatio = 1f
    /**
     * 多张图片时图片之间的间距
     */
    private var gridSpacing = 3
    /**
     * 限制图片数量
     */
    private var maxImageSize = 3

    private var imageDataList: MutableList<T>? = ArrayList()
    private lateinit var singleImageView: ImageView
    private lateinit var numberTextView: TextView
    /**
     * The views now showing items, in item order; every click callback receives this same list.
     */
    private var imageViews = ArrayList<ImageView>()
    private var adapter: PhotosContentViewAdapter<T>? = null
    /**
     * The cell size is computed in onMeasure and read by onLayout; cells are always square.
     */
    private var gridWidth = 0
    private var gridHeight = 0

    // 模式
    private var mode = MODE_FILL

    companion object{
        // 填充模式
        const val MODE_FILL = 0
        // 网格模式
        const val MODE_GRID = 1
    }

    init {

        val a = context.obtainStyledAttributes(attrs, R.styleable.PhotosContentView)
        singleImageSize = a.getDimensionPixelSize(
            R.styleable.PhotosContentView_singleImgSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, singleImageSize.toFloat(), resources.displayMetrics).toInt()
        )
        singleImageRatio = a.getFloat(R.styleable.PhotosContentView_singleImageRatio, singleImageRatio)
        gridSpacing = a.getDimension(
            R.styleable.PhotosContentView_imgGap,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing.toFloat(), resources.displayMetrics)
        ).toInt()
        maxImageSize = a.getInt(R.styleable.PhotosContentView_maxSize, maxImageSize)
        mode = a.getInt(R.styleable.PhotosContentView_showStyle, mode)
        a.recycle()

        singleImageView = PhotoImageView(context)
        addView(singleImageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The label is not added here; setImageData adds it only when items were cut off. Its
        // padding is in raw pixels.
        numberTextView = TextView(context)
        numberTextView.setBackgroundResource(R.drawable.shape_alpha_corner)
        numberTextView.setTextColor(Color.WHITE)
        numberTextView.setPadding(10, 5, 10, 5)
        numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measures each child that is not gone against this view's own specs, which gives the
        // single view and the count label the sizes read below and in onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val lists = imageDataList
        if (lists.isNullOrEmpty()) return

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val imgWidth = width - paddingStart - paddingEnd

        // 只有1张图的情况下
        if (maxImageSize == 1 || imageDataList?.size == 1) {
            // The height is a third of the content width, or the image's own height when that is
            // taller, as a portrait image is. The measured width stays the full width.
            singleImageSize = imgWidth / 3
            setMeasuredDimension(width, maxOf(singleImageSize, singleImageView.measuredHeight))
            return
        }

        // 列之间间距*间距数 + 列数*图片宽度 = 容器宽度
        // 图片宽度 = (容器宽度 - 列之间间距*间距数)/列数
        gridWidth = (imgWidth - (columnCount - 1) * gridSpacing) / columnCount
        // Example: with a width of 1000, no padding, a spacing of 3 and 3 columns, the cell is
        // (1000 - 6) / 3 = 331, and integer division drops the remainder.
        gridHeight = gridWidth

        // 根据图片宽度与列数计算总宽高
        val finalWidth = gridWidth * columnCount + (columnCount - 1) * gridSpacing + paddingLeft + paddingRight
        // For 5 items in 2 rows, this gives a width of 331*3 + 6 = 999 and a height of 331*2 + 3 =
        // 665.
        val finalHeight = gridHeight * rowCount + (rowCount - 1) * gridSpacing + paddingTop + paddingBottom

        setMeasuredDimension(finalWidth, finalHeight)
    }




    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val list = imageDataList ?: return

        // 只有一张图的情况下
        if (maxImageSize == 1 || list.size == 1){
            val childWidth = singleImageView.measuredWidth
            val childHeight = singleImageView.measuredHeight
            // The single view sits at the top-left corner without padding offsets, and the count
            // label is pinned to the bottom-right corner of the measured area.
            singleImageView.layout(0,0,childWidth,childHeight)
            numberTextView.layout(
                measuredWidth - numberTextView.measuredWidth,
                measuredHeight - numberTextView.measuredHeight,
                measuredWidth,
                measuredHeight
            )
            return
        }else{

            for (i in list.indices) {
                // Item i maps to child i + 1 because child 0 is the single-image view.
                val view = getChildAt(i + 1) as ImageView?

                // 对应第几行
                val rows = i / columnCount
                // 对应第几列
                val colums = i % columnCount

                // 当前的 left
                val cl = (gridWidth + gridSpacing) * colums + paddingLeft
                // 当前的 top
                val ct = (gridHeight + gridSpacing) * rows + paddingTop
                // 当前的 right
                val cr = cl + gridWidth
                // 当前的 bottom
                val cb = ct + gridHeight
                // Example: item 4 in 3 columns lands in row 1, column 1, so its left edge is (331
                // + 3) * 1 plus paddingLeft. In the 2×2 case, item 2 starts row 1 at column 0.
                view!!.layout(cl,ct,cr,cb)
            }

            numberTextView.layout(
                measuredWidth - numberTextView.measuredWidth,
                measuredHeight - numberTextView.measuredHeight,
                measuredWidth,
                measuredHeight
            )
        }
    }

    fun setImageData(lists: List<T>) {
        // An empty list only hides the view; the stored items, children and listeners from the
        // previous call stay in place.
        if (lists.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        imageDataList?.clear()

        // Items beyond maxImageSize are dropped, but the label below still reports the full count.
        if (maxImageSize < lists.size) {
            imageDataList?.addAll(lists.subList(0, maxImageSize))
        } else {
            imageDataList?.addAll(lists)
        }
        val size = imageDataList!!.size
        // The row count is the item count divided by three, rounded up: 5 items give 1 + 1 = 2
        // rows of 3 columns.
        rowCount = size / 3 + if (size % 3 == 0) 0 else 1
        columnCount = 3
        // Only grid mode turns exactly four items into a 2×2 layout; fill mode keeps 3 columns and
        // 2 rows for four items.
        if (mode == MODE_GRID && size == 4) {
            rowCount = 2
            columnCount = 2
        }

        // 移出之前添加的ImageView
        removeViews(1, childCount - 1)

        // 刷新数据
        imageViews.clear()
        // The removal above keeps only child 0, so grid views and the label from the previous call
        // are gone before new ones are added.
        imageDataList?.let { list ->
            // 刷新只有一张图的情况
            if (maxImageSize == 1 || list.size == 1) {
                singleImageView.run{
                    imageViews.add(this)

                    visibility = View.VISIBLE
                    // The adapter is read when the click happens, so these listeners also work
                    // with an adapter set later. onDisplayImage, however, runs only if an adapter
                    // is already set.
                    setOnClickListener {
                        adapter?.onItemImageClick(context, this, imageViews, 0, list.first())
                    }
                    setOnLongClickListener {
                        adapter?.onItemImageLongClick(context, this, imageViews, 0, list.first()) ?: false
                    }
                    adapter?.onDisplayImage(context, this, list.first())
                }
            } else { // 刷新多张图的情况
                singleImageView.visibility = View.GONE
                list.forEachIndexed { index, t ->
                    ImageView(context).run {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        // 将imageview存入列表中
                        imageViews.add(this)
                        setOnClickListener {
                            adapter?.onItemImageClick(context, this, imageViews, index, t)
                        }
                        setOnLongClickListener {
                            adapter?.onItemImageLongClick(context, this, imageViews, index, t) ?: false
                        }
                        addView(this, generateDefaultLayoutParams())
                        // 显示图片
                        adapter?.onDisplayImage(context, this, t)
                    }
                }
            }
        }
        // 多于maxImageSize张时，在右下角显示图片数量布局
        if (maxImageSize < lists.size) {
            // The label shows the total count passed in, not the number displayed, and is added as
            // the last child.
            numberTextView.text = "%d张图".format(lists.size)
            addView(numberTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        requestLayout()
    }

    /**
     * Call this before setImageData so that images get loaded; a later call only affects clicks
     * and long clicks.
     */
    fun setAdapter(adapter: PhotosContentViewAdapter<T>) {
        this.adapter = adapter
    }

}
