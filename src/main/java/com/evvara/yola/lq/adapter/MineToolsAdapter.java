/*
 * Binds tool entries: a name, an icon from action_img_url and an optional tag image from
 * action_icon_url. When a tag URL exists, Glide first decodes it as a bitmap so the tag view can
 * be sized to the bitmap's width and height. ImageLoader then loads the same URL into the resized
 * view. Without a URL the tag is hidden with GONE.
 */
package com.evvara.yola.lq.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.yola.R;
import com.evvara.yola.lq.bean.MineToolsBean;

/**
 * 我的小工具
 */

public class MineToolsAdapter extends BaseQuickAdapter<MineToolsBean, BaseViewHolder> {
    public MineToolsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineToolsBean item) {
        helper.setText(R.id.name_tv, item.getAction_name());

        ImageView iconIv = helper.getView(R.id.icon_iv);
        ImageLoader.loadImage(iconIv, item.getAction_img_url());

        ImageView tagIv = helper.getView(R.id.tag_iv);
        // Visibility is set in both branches, so a recycled row does not keep the previous item's
        // tag.
        if (!TextUtils.isEmpty(item.getAction_icon_url())) {
            tagIv.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .asBitmap()
                    .load(item.getAction_icon_url())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The view takes the decoded bitmap's pixel size, e.g. a 48×24 bitmap
                            // gives a 48×24 px tag view.
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            ViewGroup.LayoutParams layoutParams = tagIv.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = height;
                            tagIv.setLayoutParams(layoutParams);
                            // Loaded again through ImageLoader only after the size is applied, so
                            // the image is drawn into the resized view.
                            ImageLoader.loadImage(tagIv, item.getAction_icon_url());
                        }
                    });
        } else {
            tagIv.setVisibility(View.GONE);
        }
    }
}
