/*
 * A ViewPager that builds its own adapter from two parallel lists. Each page is a new
 * centre-cropped ImageView that first shows the ad's bitmap. If the banner list has an entry at
 * the same index, the loaded image replaces that bitmap. The page count follows the ad list alone,
 * and destroyed pages are removed from the container.
 */
package com.evvara.yola.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvara.lib_common.component.image_loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of banner ads: each page shows its ad's own picture, then the image of the banner at the same index, and a tap
 * hands on to the ad.
 */
public class BannerAdView extends ViewPager {

	public BannerAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdList(List<AdEntity> adList, ArrayList<BannerModle> banners) {
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adList.size();
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}

			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(adList.get(position).getAdBitmap());
				// The index guard covers a shorter banner list. With 3 ads and 2 banners, page 2
				// keeps only its ad bitmap.
				if (position < banners.size()) {
					ImageLoader.loadImageWid(imageView, banners.get(position).getImgUrl());
				}
				// The ad is looked up by position when the click happens, so the tap goes to
				// whatever ad is at that index in the list then.
				imageView.setOnClickListener(v -> adList.get(position).responseClick());
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView((View) object);
			}
		});
	}
}
