/*
 * Shows a mixed news stream in which each bean's item type chooses one of three row layouts. The
 * adapter splits the bean's comma-separated image string and always puts the first image into
 * news_iv. Text fields are filled only for types 1 and 2, and only type 2 shows the second and
 * third images. Paging comes from LoadMoreModule.
 */
package com.evvara.yola.module_news.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_MM_dd
import com.evvara.yola.module_news.R
import com.evvara.yola.module_news.bean.NewsStreamBean

class NewsStreamAdapter : BaseMultiItemQuickAdapter<NewsStreamBean, BaseViewHolder>(),
    LoadMoreModule {
    /**
     * Maps item type values to layouts. A bean whose type is not 1, 2 or 3 has no layout
     * registered here.
     */
    init {
        addItemType(1, R.layout.item_stream_list_one)
        addItemType(2, R.layout.item_stream_list_two)
        addItemType(3, R.layout.item_stream_list_three)
    }

    override fun convert(holder: BaseViewHolder, item: NewsStreamBean) {
        // For example, "a.jpg,b.jpg" gives two URLs. On a type 2 row the first fills news_iv, the
        // second fills news_iv2, and news_iv3 is cleared.
        val list = item.item_images.split(",")
        if (list.isNotEmpty()) {
            val newsIV = holder.getView<ImageView>(R.id.news_iv)
            newsIV.loadImage(list[0], 4)
        }
        // Type 3 rows get only the first image, because no branch sets their text.
        when (holder.itemViewType) {
            1 -> {
                setData(holder, item)
            }
            2 -> {
                setData(holder, item)
                // Image views without a URL are cleared.
                if (list.size > 1) {
                    val newsIV = holder.getView<ImageView>(R.id.news_iv2)
                    newsIV.loadImage(list[1], 4)
                } else {
                    holder.getView<ImageView>(R.id.news_iv2).setImageDrawable(null)
                }

                if (list.size > 2) {
                    val newsIV = holder.getView<ImageView>(R.id.news_iv3)
                    newsIV.loadImage(list[2], 4)
                } else {
                    holder.getView<ImageView>(R.id.news_iv3).setImageDrawable(null)
                }
            }
        }
    }

    /**
     * Fills the title, tag, read count and date views shared by the type 1 and type 2 layouts.
     */
    private fun setData(holder: BaseViewHolder, item: NewsStreamBean) {
        val titleTv = holder.getView<TextView>(R.id.title_tv)
        titleTv.text = item.item_title
        val typeTv = holder.getView<TextView>(R.id.type_tv)
        typeTv.text = item.item_tag
        val readCountTv = holder.getView<TextView>(R.id.read_count_tv)
        // The read count is hidden when it is "0", null or blank. INVISIBLE keeps the row's
        // spacing unchanged.
        if (item.item_read_count != "0" && !item.item_read_count.isNullOrBlank()) {
            readCountTv.visibility = View.VISIBLE
            readCountTv.text = "阅读数(${item.item_read_count})"
        } else {
            readCountTv.visibility = View.INVISIBLE
        }
        val timeTv = holder.getView<TextView>(R.id.time_tv)
        timeTv.text = yyyy_MM_dd_HH_mm_ss_2_MM_dd(item.create_time)
    }
}
