/*
 * Shows a list of image strings, one ImageView per row. Each image is loaded by ImageLoader
 * straight from the item string, and the adapter keeps no state of its own.
 */
package com.evvara.yola.lq.report.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;

public class ReportImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageIv = (ImageView) helper.getView(R.id.image_iv);
        ImageLoader.loadImage(imageIv, item);
    }
}
