/*
 * Shows a web page in a WebView with a toolbar title, a share button, a load progress bar and an
 * optional floating ad image. toActivity starts it with "url" and "adId" extras. initData uses the
 * views found in initViews, appends the user token to the URL, fetches the ad when an id is given,
 * installs the page and progress clients, and loads the page. When a finished page's URL contains
 * "share=1", share data is fetched into a field that the share button reads. An ad tap sends a log
 * request and then jumps to the ad's target.
 */
package com.evvara.yola.lq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.handmark.pulltorefresh.library.ShowToast;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.fragment.ShareFragment;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.bean.LiveAd;
import com.evvara.yola.model.WebShareModel;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.widget.SoftKeyBoardListener;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class LiveWebActivity extends BaseActivity {
    private WebView webView;

    private ProgressBar mProgressBar;

    /**
     * The intent URL, with "token" appended when the user token is non-empty.
     */
    private String webUrl;

    /**
     * Share data for the current page: null until shareInfo succeeds, and set back to null when it
     * fails or the server refuses.
     */
    private WebShareModel bean;
    private ImageView back_btn;

    private TextView title;
    private ImageView mainToolbarShare;

    private ImageView mAdIv;
    /**
     * Ad data from getAd; the ad tap does nothing while this is null.
     */
    private LiveAd.DataBean mDataBean;

    /**
     * The extra keys "url" and "adId" are the ones initData reads back.
     */
    public static void toActivity(Context context, String url, String adId){
        Intent intent = new Intent(context, LiveWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("adId", adId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_web;
    }

    @Override
    public void initViews() {
        webView = (WebView) $(R.id.webview);
        mProgressBar = (ProgressBar) $(R.id.progressBar);
        title = (TextView) $(R.id.main_toolbar_title);
        mainToolbarShare = (ImageView) $(R.id.main_toolbar_share);
        mAdIv = (ImageView) $(R.id.ad_iv);
        back_btn = (ImageView) $(R.id.back_btn);
        // The maximum of 100 matches WebView progress values, and 100 is the value that hides the
        // bar.
        mProgressBar.setMax(100);
    }


    @Override
    public void initListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mainToolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is still null before share info arrives or after it failed, so the user
                // gets a toast in place of the share sheet.
                if (bean != null) {
                    showShare(bean);
                } else {
                    ShowToast.ShowShorttoast(getApplicationContext(), "获取分享信息失败，请稍后再试");
                }
            }
        });
        mAdIv.setOnClickListener(view -> {
            if (null != mDataBean) {
                // The click is logged to the server first, then navigation follows the ad's type
                // and link.
                addLog(String.valueOf(mDataBean.getAd_id()));
                CommonUtil.navActionJump(this, mDataBean.getAd_type(), mDataBean.getAd_link());
            }
        });

        // Dims the ad to half opacity while pressed and restores it on release or cancel;
        // returning false lets the click listener still receive the tap.
        mAdIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mAdIv.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mAdIv.setAlpha(1f);
                        break;
                }
                return false;
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Raises the ad above the soft keyboard by using the keyboard height as its bottom
                // margin; the cast requires the ad's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAdIv.getLayoutParams();
                params.bottomMargin = height;
                mAdIv.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAdIv.getLayoutParams();
                // The margin goes back to zero once the keyboard closes, so the ad returns to its
                // resting place.
                params.bottomMargin = 0;
                mAdIv.setLayoutParams(params);
            }
        });
    }

    @Override
    public void initData() {
        webUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(Globe.usertoken)) {
            // The token is joined with "&" or "?" depending on an existing query, so "page?id=3"
            // becomes "page?id=3&token=T" and "page" becomes "page?token=T".
            if (webUrl.contains("?")) {

                webUrl = webUrl + "&token=" + Globe.usertoken;
            } else {
                webUrl = webUrl + "?token=" + Globe.usertoken;
            }
        }
        String adId = getIntent().getStringExtra("adId");
        // The ad request is sent only for a non-empty id; without one the ad view keeps its layout
        // state.
        if (!TextUtils.isEmpty(adId)) {
            getAd(adId);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                title.setText(view.getTitle());
                // The share button is shown only on pages whose URL contains "share=1", and share
                // data is then requested for that exact URL.
                if (url.contains("share=1")) {
                    mainToolbarShare.setVisibility(View.VISIBLE);
                    shareInfo(url);
                } else {
                    mainToolbarShare.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("tagg", url);
                if (url.contains("tel:")) {
                    String phoneStr = url.substring(url.lastIndexOf("/") + 1);
                    Uri uri = Uri.parse("tel:" + phoneStr);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else {
                    // Links marked "target=blank" open in WebActivity, with the URL passed under
                    // the bundle key "key".
                    if (url.contains("target=blank")) {
                        Intent intent=new Intent(LiveWebActivity.this,WebActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("key",url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Taobao and Alipay scheme links are neither loaded nor handed to another
                        // app.
                        if (url.startsWith("tbopen") || url.startsWith("alipays")) {//淘宝、支付宝链接不加载

                        } else {
                            view.loadUrl(url);
                        }
                    }
                }
                // Returning true for every URL means the WebView never navigates by itself; each
                // load goes through the branches above.
                return true;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar is hidden only at exactly 100, and any lower value shows it again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.loadUrl(webUrl);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // pauseTimers in onPause halts JavaScript timers, so they are resumed here together with
        // the view.
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and leaves the screen only when no earlier page
        // exists; the null check covers calls after onDestroy.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and then set to null, which the back
        // handler checks.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    private void getAd(String adId) {

        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> paramaps = new HashMap<>();
        paramaps.put("timestamp", String.valueOf(timestamp));
        paramaps.put("token", Globe.usertoken);
        paramaps.put("ad_id", adId);
        // The sign covers timestamp, token and ad_id, in the map as it stands at this call.
        paramaps.put("sign", HttpUrlConstance.getSignToken(paramaps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("ad/detail"), paramaps, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                LiveAd liveAd = GsonUtil.getGson().fromJson(result, LiveAd.class);
                // mDataBean is set before the status check, so it can hold data even when the
                // status is non-zero.
                mDataBean = liveAd.getData();
                if (liveAd.getStatus() == 0) {
                    if (mDataBean != null) {
                        // Only ad_status 1 shows the ad; other values make it INVISIBLE, which
                        // keeps its layout space.
                        if (1 == mDataBean.getAd_status()) {
                            mAdIv.setVisibility(View.VISIBLE);
                            // The image is first loaded as a Bitmap so that its pixel size is
                            // known before the view is sized.
                            Glide.with(LiveWebActivity.this).asBitmap().load(mDataBean.getAd_img()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int w = resource.getWidth(), h = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = mAdIv.getLayoutParams();
                                    // The view takes the bitmap's pixel size, so a 300×120 image
                                    // gives a 300×120 px view, and the same URL is then shown
                                    // through ImageLoader.
                                    layoutParams.width = w;
                                    layoutParams.height = h;
                                    mAdIv.setLayoutParams(layoutParams);
                                    ImageLoader.loadImage(mAdIv, mDataBean.getAd_img());
                                }
                            });
                        } else {
                            mAdIv.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }

            @Override
            public void requestNoNet(String message, String message2) {

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }

    private void addLog(String adId) {
        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> paramaps = new HashMap<>();
        paramaps.put("timestamp", String.valueOf(timestamp));
        paramaps.put("token", Globe.usertoken);
        paramaps.put("ad_id", adId);
        // Signed over timestamp, token and ad_id, like the ad detail request.
        paramaps.put("sign", HttpUrlConstance.getSignToken(paramaps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("ad/addlog"), paramaps, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The reply is only written to the log; nothing in the screen depends on it.
                Logger.d(result);
            }

            @Override
            public void requestNoNet(String message, String message2) {

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 分享功能
     */
    private void shareInfo(String webUrlExtra) {
        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> paramaps = new HashMap<>();
        paramaps.put("timestamp", String.valueOf(timestamp));
        paramaps.put("token", Globe.usertoken);
        paramaps.put("url", webUrlExtra);
        paramaps.put("sign", HttpUrlConstance.getSignToken(paramaps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_SHARE_INFO), paramaps, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // A new model is created for each reply and is replaced by null when the status is
                // not "0".
                bean = new WebShareModel();
                JSONObject jsonobject = new JSONObject(result);
                String status = jsonobject.optString("status");
                String message = jsonobject.optString("message");
                if ("0".equals(status)) {
                    //成功
                    String data = jsonobject.optString("data");
                    JSONObject jsonobject2 = new JSONObject(data);
                    bean.title = jsonobject2.optString("title");
                    bean.desc = jsonobject2.optString("desc");
                    bean.image = jsonobject2.optString("image");
                    bean.link = jsonobject2.optString("link");
                } else {
                    bean = null;
                    // The server's message is shown to the user as a toast.
                    ShowToast.ShowShorttoast(getApplicationContext(), message);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // An IO failure clears the share data, so a later share tap shows the failure
                // toast.
                bean = null;
            }

            @Override
            public void requestNoNet(String message, String detail) {

            }
        });

    }

    /**
     * 实现分享
     */
    private void showShare(WebShareModel share) {
        // Model fields map as follows: desc to description, link to web URL, and image to bitmap
        // URL.
        ShareFragment.ShareBean shareBean=new ShareFragment.ShareBean();
        shareBean.setTitle(share.title);
        shareBean.setDescription(share.desc);
        shareBean.setWebUrl(share.link);
        shareBean.setBitmapUrl(share.image);
        ShareFragment.newInstance(shareBean).show(getSupportFragmentManager(), "share");
    }


}
