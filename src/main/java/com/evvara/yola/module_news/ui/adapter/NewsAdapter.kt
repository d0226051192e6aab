/*
 * Binds each news row's image, title, source, read count and short date into the item_news
 * binding. The paging state comes from LoadMoreModule, and the host screen drives it.
 */
package com.evvara.yola.module_news.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_MM_dd
import com.evvara.yola.module_news.R
import com.evvara.yola.module_news.bean.NewsBean
import com.evvara.yola.module_news.databinding.ItemNewsBinding

class NewsAdapter :
    BaseQuickAdapter<NewsBean, BaseDataBindingHolder<ItemNewsBinding>>(R.layout.item_news),
    LoadMoreModule {
    override fun convert(holder: BaseDataBindingHolder<ItemNewsBinding>, item: NewsBean) {
        // If the holder has no data binding, the row is left unbound.
        holder.dataBinding?.let {
            it.newsIv.loadImage(item.news_img)
            it.titleTv.text = item.news_title
            it.typeTv.text = item.news_source
            val readCountTv = it.readCountTv
            // A read count of "0", null or blank hides the label. INVISIBLE rather than GONE keeps
            // the row's layout the same whether or not the count shows.
            if (item.news_read_num != "0" && !item.news_read_num.isNullOrBlank()) {
                readCountTv.visibility = View.VISIBLE
                readCountTv.text = "阅读数(${item.news_read_num})"
            } else {
                readCountTv.visibility = View.INVISIBLE
            }
            it.timeTv.text = yyyy_MM_dd_HH_mm_ss_2_MM_dd(item.news_check_time)
            // Applies the new values right away, so a recycled row never shows the previous item's
            // text.
            it.executePendingBindings()
        }
    }
}
