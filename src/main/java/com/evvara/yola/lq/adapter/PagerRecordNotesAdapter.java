/*
 * Binds ovulation-test records to one row layout with load-more paging. The record's type picks a
 * colour and a label, and the value, tag and label texts all take that colour. The time is
 * reformatted by TimeUtil, and the record image is loaded last.
 */
package com.evvara.yola.lq.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.PageRecordNotes;
import com.evvara.yola.tools.TimeUtil;

/**
 * @description 排卵记录adapter
 */
public class PagerRecordNotesAdapter extends BaseQuickAdapter<PageRecordNotes.DataBean.ItemlistBean, BaseViewHolder> implements LoadMoreModule {
    public PagerRecordNotesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageRecordNotes.DataBean.ItemlistBean item) {
        int type = item.getOvulate_log_type();
        int color;
        String des;
        // Types 2 and 3 each get their own colour and label, while type 1 and any unknown type
        // share the default. For example, type 3 paints all three texts 0xFFB56FF1, and type 5
        // gets 0xFFF6CE0C like type 1.
        switch (type) {
            case 2:
                color = 0xFFF60C72;
                des = "阳性";
                break;
            case 3:
                color = 0xFFB56FF1;
                des = "强阳";
                break;
            case 1:
            default:
                color = 0xFFF6CE0C;
                des = "阴性";
                break;


        }

        helper.setText(R.id.lh_tv, String.valueOf(item.getOvulate_log_value()))
                .setText(R.id.des_tag_tv, des)
                .setTextColor(R.id.lh_tag_tv, color)
                .setTextColor(R.id.lh_tv, color)
                .setTextColor(R.id.des_tag_tv, color)
                .setText(R.id.time_tv, TimeUtil
                        .yyyy_MM_dd_HH_mm_ss_2_yyyy_MM_dd_HH_mm(
                                item.getOvulate_log_time()));

        ImageView record_iv = helper.getView(R.id.record_iv);
        ImageLoader.loadImage(record_iv, item.getOvulate_log_img());
    }
}
