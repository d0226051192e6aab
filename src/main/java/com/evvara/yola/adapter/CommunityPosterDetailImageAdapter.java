/*
 * Shows one image of a post detail per row by loading the image's full pic_url into the single
 * image view. No click ids are registered.
 */
package com.evvara.yola.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.model.CommunityPosterDetail;

public class CommunityPosterDetailImageAdapter extends BaseQuickAdapter<CommunityPosterDetail.DataBean.ImagesBean, BaseViewHolder> {
    public CommunityPosterDetailImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPosterDetail.DataBean.ImagesBean item) {
        ImageView imageIv = helper.getView(R.id.image_iv);
        // Loads pic_url rather than a thumbnail field.
        ImageLoader.loadImage(imageIv,item.getPic_url());
    }
}
