/*
 * Binds news list entries to one of three row layouts picked by each RecommendBean's view type,
 * with load-more paging through LoadMoreModule. convert splits the comma-separated image string
 * and loads the first image for every type. For types 1 and 2 it then calls setData to fill title,
 * tag, read count and date, and type 2 also fills up to two more image slots. Type 3 rows only get
 * their first image here. setData parses creation times with the single shared mFormat and passes
 * the result to TimeUtil for display.
 */
package com.evvara.yola.lq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.RecommendBean;
import com.evvara.yola.tools.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @description 资讯列表adapter
 */
public class NewsAdapter extends BaseMultiItemQuickAdapter<RecommendBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Parses create_time strings in the year-month-day hour:minute:second pattern; one instance is
     * reused for every bound row.
     */
    private SimpleDateFormat mFormat;

    public NewsAdapter(List<RecommendBean> data) {
        super(data);
        addItemType(1, R.layout.adapter_news1);
        addItemType(2, R.layout.adapter_news2);
        addItemType(3, R.layout.adapter_news3);

        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        String item_images = item.getItem_images();
        // The string is split on commas, so "a.jpg,b.jpg" gives two entries: a type 2 row shows
        // a.jpg and b.jpg and hides the third slot.
        String[] images = item_images.split(",");

        ImageView news_iv = helper.getView(R.id.news_iv);
        if (images.length > 0) {
            ImageLoader.loadImage(news_iv, images[0]);
        }

        switch (helper.getItemViewType()) {
            case 1:
                setData(helper, item);
                break;
            case 2:
                setData(helper, item);
                ImageView news_iv2 = helper.getView(R.id.news_iv2);
                if (images.length > 1) {
                    // Visibility is set in both branches because rows are recycled; a row that
                    // earlier showed a second image would otherwise keep showing the old picture.
                    news_iv2.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(news_iv2, images[1]);
                } else {
                    news_iv2.setVisibility(View.INVISIBLE);
                }

                ImageView news_iv3 = helper.getView(R.id.news_iv3);
                if (images.length > 2) {
                    news_iv3.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(news_iv3, images[2]);
                } else {
                    news_iv3.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    private void setData(BaseViewHolder helper, RecommendBean item) {
        Date date;
        try {
            date = mFormat.parse(item.getCreate_time());
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable time falls back to the current moment, so the row shows today's date
            // instead of failing to bind.
            date = new Date();
        }

        TextView read_count_tv = helper.getView(R.id.read_count_tv);
        String item_read_count = item.getItem_read_count();
        if ("0".equals(item_read_count)){
            read_count_tv.setVisibility(View.INVISIBLE);
        }else {
            read_count_tv.setVisibility(View.VISIBLE);
            read_count_tv.setText(String.format(Locale.getDefault(),"阅读数(%s)",item_read_count));
        }

        helper.setText(R.id.title_tv, item.getItem_title())
                .setText(R.id.type_tv, item.getItem_tag())
                .setText(R.id.time_tv, TimeUtil.getDate_M_d(date.getTime()));
    }
}
