package com.evvara.yola.banner;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * One ad of a BannerAdView: the picture it shows until its image is loaded, and what a click does.
 */
public abstract class AdEntity {

	protected Activity activity;

	public AdEntity(Activity activity) {
		this.activity = activity;
	}

	public abstract Bitmap getAdBitmap();

	public abstract Bitmap getAdBitmapUrl();

	public void responseClick() {
	}
}
