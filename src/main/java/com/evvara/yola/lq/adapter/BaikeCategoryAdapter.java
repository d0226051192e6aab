/*
 * Binds category names in a list. The selected item shows its divider and sets the selected state
 * on both the container and the name text.
 */
package com.evvara.yola.lq.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.BaikeCategory;

public class BaikeCategoryAdapter extends BaseQuickAdapter<BaikeCategory.DataBean, BaseViewHolder> {
    public BaikeCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeCategory.DataBean item) {
        // Set on every bind from the item's flag, so a recycled row loses the divider when its new
        // item is not selected.
        helper.setVisible(R.id.divider, item.isSelected());
        ConstraintLayout container = helper.getView(R.id.container);
        container.setSelected(item.isSelected());
        TextView nameTv = helper.getView(R.id.name_tv);
        nameTv.setText(item.getBaike_name());
        nameTv.setSelected(item.isSelected());
    }
}
