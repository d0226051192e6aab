/*
 * Carries out the image-loading operations with Glide: each call starts a request bound to the
 * target view's context and loads the result into that view. Two shared option sets supply the
 * placeholders, a square one for most calls and a banner-shaped one for loadImageWid. Calls that
 * need more options add them on top of these.
 */
package com.evvara.lib_common.component.image_loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvara.lib_common.R;
import com.evvara.lib_common.util.DensityUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Glide4Engine implements ImageEngine {

    /**
     * Square image used as both placeholder and error image; shared by every call except
     * loadImageWid.
     */
    private RequestOptions mRequestOptions = new RequestOptions()
            .placeholder(R.drawable.loadimg_square)
            .error(R.drawable.loadimg_square);
    /**
     * Banner-shaped placeholder and error image, used only by loadImageWid.
     */
    private RequestOptions mRequestOptionsWid = new RequestOptions()
            .placeholder(R.drawable.loadimg_banner)
            .error(R.drawable.loadimg_banner);


    @Override
    public void loadImage(ImageView imageView, Object path) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(mRequestOptions)
                .into(imageView);
    }

    @Override
    public void loadImageWid(ImageView imageView, Object path) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(mRequestOptionsWid)
                .into(imageView);
    }


    /**
     * thumbnail is a size multiplier: Glide first loads a copy scaled by it, e.g. 0.1 for a tenth
     * of the size, and shows it until the full image arrives.
     */
    @Override
    public void loadImage(ImageView imageView, Object path, float thumbnail) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(mRequestOptions)
                .thumbnail(thumbnail)
                .into(imageView);

    }


    @Override
    public void loadImage(ImageView imageView, Object path, int w, int h) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(mRequestOptions.clone().override(w, h))
                .into(imageView);
    }

    @Override
    public void loadImageWithCorner(ImageView imageView, Object path, int corner) {
        // corner is in dp and is converted to pixels; a margin of 0 rounds the image's own edges.
        Glide.with(imageView.getContext())
                .load(path)
                .apply(mRequestOptions)
                .transform(new RoundedCornersTransformation(DensityUtil.dip2px(imageView.getContext(), corner), 0))
                .into(imageView);
    }


    @Override
    public void loadImageCenterCrop(ImageView imageView, Object path) {
        // The scale type is set on the view before loading, so the image fills the view and is
        // cropped at its edges.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView.getContext())
                .load(path)
                .apply(mRequestOptions)
                .into(imageView);
    }


}
