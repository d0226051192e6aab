/*
 * Shows saved news rows by handing the whole NewsCollectBean to the item_news_collect layout's
 * data binding, which does all the field mapping. LoadMoreModule supplies paging state for the
 * host screen.
 */
package com.evvara.yola.module_news.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_news.R
import com.evvara.yola.module_news.bean.NewsCollectBean
import com.evvara.yola.module_news.databinding.ItemNewsCollectBinding

class NewsCollectAdapter :
    BaseQuickAdapter<NewsCollectBean, BaseDataBindingHolder<ItemNewsCollectBinding>>(R.layout.item_news_collect),
    LoadMoreModule {
    override fun convert(
        holder: BaseDataBindingHolder<ItemNewsCollectBinding>,
        item: NewsCollectBean
    ) {
        holder.dataBinding?.let {
            // The layout reads every field from this bean, and nothing else is set here.
            it.bean = item
            it.executePendingBindings()
        }
    }
}
