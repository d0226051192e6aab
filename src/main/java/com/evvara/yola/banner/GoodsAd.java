/*
 * Banner ad item that always shows one fixed drawable and reacts to a click by the model's type. A
 * "url" type opens WebActivity on the model's link, "minprogram" launches a WeChat mini program
 * through the WeChat SDK, and any other type does only what AdEntity.responseClick does.
 * getAdBitmapUrl returns null, so no image URL is offered.
 */
package com.evvara.yola.banner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.evvara.yola.R;
import com.evvara.yola.activity.WebActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class GoodsAd extends AdEntity {

	private static final int DEFUALT_IMAGE = R.mipmap.loadimg_banner;
	private Activity mContext;
	private BannerModle modle;

	public GoodsAd(Activity context, BannerModle modle) {
		super(context);
		this.mContext = context;
		this.modle = modle;
	}

	@Override
	public Bitmap getAdBitmap() {
		// Decodes the resource again on every call; nothing here caches the bitmap.
		return BitmapFactory.decodeResource(mContext.getResources(), DEFUALT_IMAGE);
	}

	@Override
	public void responseClick() {
		super.responseClick();
		Intent intent = new Intent();
		if (modle.getType().equals("url")) {
			intent.setClass(mContext, WebActivity.class);
			Bundle bundle = new Bundle();
			// WebActivity gets the link under "key" and an empty string under "title".
			bundle.putString("key", modle.getLink());
			bundle.putString("title", "");
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		} else if (modle.getType().equals("minprogram")) {
			toMiniProgram(modle.getLink());
		}

	}

	private void toMiniProgram(String path) {

		IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = "YOUR_MINI_PROGRAM_ID";  //小程序原始ID
		req.path = path;                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
		api.sendReq(req);
	}



	@Override
	public Bitmap getAdBitmapUrl() {
		return null;
	}

}
