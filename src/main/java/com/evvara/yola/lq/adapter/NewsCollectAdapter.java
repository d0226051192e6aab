/*
 * Binds favourites entries to the single row layout passed in by the caller, with load-more
 * paging; each row shows the saved image, title and creation time.
 */
package com.evvara.yola.lq.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.NewsCollect;

/**
 * @description 收藏列表adapter
 */
public class NewsCollectAdapter extends BaseQuickAdapter<NewsCollect.DataBean.ItemlistBean, BaseViewHolder> implements LoadMoreModule {
    public NewsCollectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCollect.DataBean.ItemlistBean item) {
        // The time string is shown exactly as received, with no parsing or reformatting.
        ImageLoader.loadImageWid((ImageView) helper.getView(R.id.news_iv), item.getFavorites_img());
        helper.setText(R.id.title_tv, item.getFavorites_title())
                .setText(R.id.time_tv, item.getFavorites_create_time());

    }
}
