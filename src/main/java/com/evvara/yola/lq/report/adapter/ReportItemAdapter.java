/*
 * Lists group tests by name. The constructor registers add_iv as a child-click view, so taps on
 * that icon go to the child-click listener the owning screen sets, not to the row click. convert
 * only sets the name text.
 */
package com.evvara.yola.lq.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.lq.report.bean.ReportItem;

public class ReportItemAdapter extends BaseQuickAdapter<ReportItem.DataBean.GroupTest, BaseViewHolder> {

    public ReportItemAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.add_iv);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportItem.DataBean.GroupTest item) {
        helper.setText(R.id.name_tv, item.getTest_name());

    }



}
