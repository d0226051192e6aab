/*
 * Multi-type adapter for child entries. Item type 1 binds the child1 layout with a name and an
 * icon; type 2 binds the child2 layout with the name only. The type comes from each item, as
 * BaseMultiItemQuickAdapter requires.
 */
package com.evvara.yola.lq.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.BaikeItem;

import java.util.List;

public class BaikeChildAdapter extends BaseMultiItemQuickAdapter<BaikeItem.DataBean.ChildrenBean, BaseViewHolder> {
    public BaikeChildAdapter(List<BaikeItem.DataBean.ChildrenBean> data) {
        super(data);
        addItemType(1, R.layout.adapter_home_baike_child1);
        addItemType(2, R.layout.adapter_home_baike_child2);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaikeItem.DataBean.ChildrenBean item) {
        helper.setText(R.id.name_tv, item.getBaike_name());
        // Type-2 rows show only the name, so the icon load runs only for type 1.
        if (helper.getItemViewType() == 1) {
            ImageView iconIv = helper.getView(R.id.icon_iv);
            ImageLoader.loadImage(iconIv, item.getBaike_icon());
        }
    }
}
