/*
 * Lists love records numbered in reverse, so the top row carries the highest count. Each row shows
 * its love_time converted by TimeUtil. The delete icon is registered for child-click callbacks.
 */
package com.evvara.yola.lq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.LoveRecord;
import com.evvara.yola.tools.TimeUtil;

import java.util.Locale;

public class LoveRecordAdapter extends BaseQuickAdapter<LoveRecord.DataBean.LoveListBean, BaseViewHolder> {
    public LoveRecordAdapter(int layoutResId) {
        super(layoutResId);
        // Registers delete_iv so taps on it go to the adapter's item-child click listener.
        addChildClickViewIds(R.id.delete_iv);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveRecord.DataBean.LoveListBean item) {
        // Reads "Nth time" and counts down from the list size, e.g. with 5 records position 0
        // shows 第5次 and position 4 shows 第1次. Rows above a change are not rebound by this method,
        // so their numbers only change when they are bound again.
        helper.setText(R.id.position_tv, String.format(Locale.getDefault(), "第%d次", getData().size() - helper.getAdapterPosition()));
        helper.setText(R.id.time_tv, TimeUtil.HH_mm_ss_2_HH_mm(item.getLove_time()));
    }
}
