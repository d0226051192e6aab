/*
 * Binds BaiDaiType items to rows showing the type name and description. The check icon, the
 * container's selected state and both text colours all follow the item's checked flag.
 */
package com.evvara.yola.lq.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.BaiDaiType;

public class BaiDaiTypeAdapter extends BaseQuickAdapter<BaiDaiType, BaseViewHolder> {
    public BaiDaiTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaiDaiType item) {
        ViewGroup container = helper.getView(R.id.container);
        ImageView checkIv = helper.getView(R.id.check_iv);
        helper.setText(R.id.name_tv, item.getType())
                .setText(R.id.des_tv, item.getDesc());
        // Icon, selection and colours are set in both branches on every bind, so a recycled row
        // never keeps the previous item's look.
        checkIv.setImageResource(item.isChecked() ? R.drawable.ic_check_selected : R.drawable.ic_check_normal);
        container.setSelected(item.isChecked());
        // Checked rows use opaque white text; unchecked rows use opaque dark grey for the name and
        // a lighter grey for the description.
        helper.setTextColor(R.id.name_tv, item.isChecked() ? 0xFFFFFFFF : 0xFF252525);
        helper.setTextColor(R.id.des_tv, item.isChecked() ? 0xFFFFFFFF : 0xFF6E6E6E);
    }
}
