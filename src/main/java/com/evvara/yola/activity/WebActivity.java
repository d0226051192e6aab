/*
 * Shows a web page in a CustomWebView, taking the URL from the "key" extra or from a deep link's
 * redirect_uri query parameter, and appends the user token to URLs that ConstantKt.isOwnPage
 * accepts. On the deep-link path with no user token set, it stores the URL in
 * HomeApplication.webUrl, opens LoginActivity and finishes. The chrome client sends page
 * file-upload requests to a bottom-sheet picker or to a system content chooser; a picked image is
 * compressed, wrapped in a FileProvider URI and passed to the pending ValueCallback, and
 * restoreUploadMsg answers null where a pick is cancelled or fails. The view client handles tel
 * and target=blank links, sets the title and, for URLs containing share=1, fetches the share data
 * that the toolbar share button uses.
 */
package com.evvara.yola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.alvorio.lib_base.constant.ConstantKt;
import com.handmark.pulltorefresh.library.ShowToast;
import com.evvara.lib_common.component.image_pick.WeChatPresenter;
import com.evvara.lib_common.component.image_zip.ImageZip;
import com.evvara.lib_common.component.image_zip.ImageZipListener;
import com.evvara.lib_common.util.AppUtils;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.lib_common.view.BottomItemSelectView;
import com.evvara.yola.HomeApplication;
import com.evvara.yola.R;
import com.evvara.yola.fragment.ShareFragment;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.activity.MainHomeActivity;
import com.evvara.yola.model.WebShareModel;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.widget.custom_webview.CustomWebChromeClient;
import com.evvara.yola.widget.custom_webview.CustomWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    private CustomWebView mCustomWebView;
    /**
     * Single-Uri upload callback stored by the openFileChooser overloads and set back to null once
     * a value has been delivered.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Array upload callback stored by onShowFileChooser; onActivityResult and upload pick which
     * callback to answer from Build.VERSION.SDK_INT.
     */
    private ValueCallback<Uri[]> mUploadMsgForAndroid5;
    private Bundle extras;
    /**
     * Starts empty so the TextUtils.isEmpty checks behave the same before any intent has been
     * read.
     */
    private String webUrl = "";
    private Toolbar mToolbar;
    private TextView mTitleTv;
    private TextView mCloseTv;
    private ImageView mBackBtn;
    private ImageView mShareIv;
    /**
     * Share data filled by shareInfo; set to null on a non-"0" status or a failed request, and the
     * share button checks it before showing the share sheet.
     */
    private WebShareModel bean;
    /**
     * Assigned in initData after the login redirect, and later used by upload to build the
     * FileProvider authority.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_web;
    }

    @Override
    public void processClick(View source) {
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the finish request; mCustomWebView was assigned in initViews.
        mCustomWebView.destroy();
    }

    @Override
    protected void onNewIntent(Intent intent1) {
        //获取外链
        super.onNewIntent(intent1);
        // Replaces the stored intent so that getIntent returns this deep link and not the one that
        // first created the activity.
        setIntent(intent1);
        Intent intent = getIntent();
        Uri data = intent.getData();
        //(data) scheme://host:port/path?query_string#fragment_id
        if (data != null) {
            // A link whose query holds redirect_uri=X sets webUrl to X; a link without that
            // parameter yields null, which TextUtils.isEmpty treats as empty.
            webUrl = data.getQueryParameter("redirect_uri");
        }
        // Without a token the pending URL is saved in HomeApplication.webUrl before the login
        // screen opens.
        if (TextUtils.isEmpty(Globe.usertoken)) {
            HomeApplication.webUrl = webUrl;
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        } else if (TextUtils.isEmpty(webUrl)) {
            return;
        } else if (ConstantKt.isOwnPage(webUrl)) {
            if (webUrl.contains("?")) {
                webUrl = webUrl + "&token=" + Globe.usertoken;
            } else {
                webUrl = webUrl + "?token=" + Globe.usertoken;
            }
        }
        mCustomWebView.addWeb(webUrl);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web history; the activity closes only when the history has no
        // earlier page.
        if (mCustomWebView != null && mCustomWebView.canGoBack()) {
            mCustomWebView.goBack();
        } else {
            // If the main screen is not running it is started first, so leaving this page lands on
            // MainHomeActivity.
            if (!HomeApplication.mainActivityExist) {
                startActivity(new Intent(this, MainHomeActivity.class));
            }
            super.onBackPressed();
        }
    }

    @Override
    public void initViews() {
        mCustomWebView = findViewById(R.id.custom_web_view);
        mToolbar = findViewById(R.id.main_toolbar);
        mTitleTv = findViewById(R.id.main_toolbar_title);
        mCloseTv = findViewById(R.id.close_tv);
        mBackBtn = findViewById(R.id.back_btn);
        mShareIv = findViewById(R.id.main_toolbar_share);

        // Both clients are field initializers, so they already exist when initViews runs.
        mCustomWebView.setWebChromeClient(mWebChromeClient);
        mCustomWebView.setWebViewClient(mWebViewClient);
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(v -> onBackPressed());
        // bean is set only after shareInfo gets a status "0" reply; before that a tap just shows a
        // toast.
        mShareIv.setOnClickListener(v -> {

            if (null != bean){
                showShare(bean);
            }else {
                ShowToast.ShowShorttoast(getApplicationContext(),"获取分享信息失败，请稍后再试");
            }
        });
        // Close finishes at once and skips the web history, unlike the back button.
        mCloseTv.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        extras = getIntent().getExtras();
        if (extras != null) {
            // show_close defaults to true; INVISIBLE hides the close text but keeps its layout
            // space.
            webUrl = extras.getString("key");
            boolean showClose = extras.getBoolean("show_close", true);
            mCloseTv.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        }

        // The deep-link fallback and its login redirect run only when no "key" extra supplied a
        // URL.
        if (TextUtils.isEmpty(webUrl)) {
            Intent intent = getIntent();
            Uri data = intent.getData();
            //(data) scheme://host:port/path?query_string#fragment_id
            if (data != null) {
                webUrl = data.getQueryParameter("redirect_uri");
            }
            if (TextUtils.isEmpty(Globe.usertoken)) {
                HomeApplication.webUrl = webUrl;
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
        }
        mContext = this;
        // The token is added only when a token exists, a URL exists and the page passes isOwnPage;
        // other URLs load unchanged.
        if (!TextUtils.isEmpty(Globe.usertoken) && !TextUtils.isEmpty(webUrl) && ConstantKt.isOwnPage(webUrl)) {
            if (webUrl.contains("?")) {
                webUrl = webUrl + "&token=" + Globe.usertoken;
            } else {
                webUrl = webUrl + "?token=" + Globe.usertoken;
            }

        }
        mCustomWebView.addWeb(webUrl);

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 is the one used by the MODE_OPEN_MULTIPLE chooser in onShowFileChooser.
        if (resultCode != RESULT_OK || requestCode != 0) {
            restoreUploadMsg();
            return;
        }
        if (intent == null) {
            return;
        }
        // Only the single URI from getData is passed on, as a one-element array from Lollipop
        // upward.
        Uri uri = intent.getData();
        if (uri == null) {
            restoreUploadMsg();
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMsg == null) {
                return;
            }
            mUploadMsg.onReceiveValue(uri);
            mUploadMsg = null;
        } else {
            if (mUploadMsgForAndroid5 == null) {
                return;
            }
            mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
            mUploadMsgForAndroid5 = null;
        }
    }

    /**
     * Connects web page events to the toolbar, the progress display and the upload flow.
     */
    private CustomWebChromeClient mWebChromeClient = new CustomWebChromeClient() {
        @Override
        protected void setBarVisible(boolean visible) {
            if (mToolbar == null) return;
            mToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void init() {
            // Links this client to the activity's web view and context.
            setCustomWebView(mCustomWebView);
            setContext(WebActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mCustomWebView.setProgress(view, newProgress);
        }

        // Each openFileChooser overload stores the single-Uri callback and then opens the picture
        // sheet.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMsg = uploadMsg;
            selectPicture();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMsg = uploadMsg;
            selectPicture();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            mUploadMsg = uploadFile;
            selectPicture();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadMsgForAndroid5 = filePathCallback;
            // MODE_OPEN uses the picture sheet; MODE_OPEN_MULTIPLE opens a system chooser for any
            // type whose result arrives in onActivityResult; other modes store the callback
            // without opening anything.
            if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN) {
                selectPicture();
            } else if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 0);
            }
            // Returning true signals that this client will answer filePathCallback itself.
            return true;
        }
    };

    private com.tencent.smtt.sdk.WebViewClient mWebViewClient = new com.tencent.smtt.sdk.WebViewClient() {

        // True from onPageStarted until onPageFinished, so URLs overridden while a page is still
        // loading count as redirects.
        boolean isRedirect;

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url,
                                  Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            isRedirect = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
            // Example: "tel:/123" keeps the text after the last "/", giving "123", and dials
            // "tel:123".
            if (url.contains("tel:")) {//创建拨号intent
                Uri uri = Uri.parse("tel:" + url.substring(url.lastIndexOf("/") + 1, url.length()));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);//启动拨号
            } else if (url.contains("target=blank")) {
                Intent intent = new Intent(WebActivity.this, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key", url);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (url.startsWith("tbopen") || url.startsWith("alipays")) {
                // 淘宝、支付宝的链接不加载
            } else {
                // Redirects load in the same view, while taps after a page has loaded go through
                // addWeb; every URL returns true, so the web view never loads one by itself.
                if (isRedirect) {
                    webView.loadUrl(url);
                } else {
                    mCustomWebView.addWeb(url);
                }
            }
            return true;
        }

        /**
         * 页面加载完成
         */
        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Clearing the flag makes the next overridden URL count as a user tap, not a redirect.
            isRedirect = false;
            mTitleTv.setText(webView.getTitle());
            // The share icon shows as soon as the URL has share=1, before shareInfo's reply sets
            // bean.
            if (url.contains("share=1")) {
                mShareIv.setVisibility(View.VISIBLE);
                shareInfo(url);
            } else {
                mShareIv.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Position 0 takes a photo and position 1 opens the album with a maximum of one item, passing
     * MimeType.ofVideo() to filterMimeTypes; in both cases only the first item's path is uploaded,
     * and an empty result or a failure clears the callback.
     */
    public void selectPicture() {
        BottomItemSelectView itemSelectView = new BottomItemSelectView(this)
                .setItems("拍照", "从相册选择")
                .setCancelListener(dialog -> restoreUploadMsg())
                .setItemClickListener((position, text) -> {
                    switch (position) {
                        case 0:
                            ImagePicker.takePhoto(WebActivity.this, null, false, new OnImagePickCompleteListener2() {
                                @Override
                                public void onPickFailed(PickerError error) {
                                    restoreUploadMsg();
                                }

                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    if (items == null || items.isEmpty()) {
                                        restoreUploadMsg();
                                    } else {
                                        upload(items.get(0).getPath());
                                    }
                                }
                            });
                            break;
                        case 1:
                            ImagePicker.withMulti(new WeChatPresenter())
                                    .filterMimeTypes(MimeType.ofVideo())
                                    .setMaxCount(1)
                                    .setSinglePickWithAutoComplete(true)
                                    .pick(WebActivity.this, new OnImagePickCompleteListener2() {
                                        @Override
                                        public void onPickFailed(PickerError error) {
                                            restoreUploadMsg();
                                        }

                                        @Override
                                        public void onImagePickComplete(ArrayList<ImageItem> items) {
                                            if (items == null || items.isEmpty()) {
                                                restoreUploadMsg();
                                            } else {
                                                upload(items.get(0).getPath());
                                            }
                                        }
                                    });
                            break;
                        default:
                            break;
                    }
                });
        // The sheet cannot be closed by touching outside it, so cancelling goes through its cancel
        // listener, which answers the callback with null.
        itemSelectView.setBackNotCancel(true);
        itemSelectView.setCanceledOnTouchOutside(false);
        itemSelectView.show();
    }

    /**
     * Compresses the image through ImageZip and hands the result to the pending callback as a
     * content URI.
     */
    final void upload(String imagePath) {
        ImageZip.getInstance().imageZip(this, imagePath, new ImageZipListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                //兼容Android7.0
                Uri uri = FileProvider.getUriForFile(WebActivity.this, AppUtils.getPackageName(mContext) + ".MyFileProvider", file);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (mUploadMsg == null) {
                        return;
                    }
                    mUploadMsg.onReceiveValue(uri);
                    mUploadMsg = null;
                } else {
                    if (mUploadMsgForAndroid5 == null) {
                        return;
                    }
                    mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                    mUploadMsgForAndroid5 = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                restoreUploadMsg();
            }
        });
    }

    /**
     * 恢复上传回调
     */
    final void restoreUploadMsg() {
        // Answers at most one pending callback per call; a null value ends the page's upload
        // request without a file.
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    private void shareInfo(String url) {

        // Unix time in seconds, e.g. 12345678 ms becomes 12345.
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> treeMap = new HashMap<>();
        treeMap.put("timestamp", String.valueOf(timestamp));
        treeMap.put("token", Globe.usertoken);
        treeMap.put("url", url);
        // The sign is computed over timestamp, token and url before "sign" is added, so it is not
        // part of its own input.
        String signToken = HttpUrlConstance.getSignToken(treeMap);
        treeMap.put("sign", signToken);
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_SHARE_INFO), treeMap, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // A fresh model is created for each reply and replaced by null when the status is
                // not "0".
                bean = new WebShareModel();
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.optString("status");
                String message = jsonObject.optString("message");
                if ("0".equals(status)){
                    // The "data" field is read as a string and parsed again; missing keys give ""
                    // through optString.
                    String data = jsonObject.optString("data");
                    JSONObject userObj = new JSONObject(data);
                    bean.title = userObj.optString("title");
                    bean.desc = userObj.optString("desc");
                    bean.image = userObj.optString("image");
                    bean.link = userObj.optString("link");
                }else {
                    bean = null;
                    ShowToast.ShowShorttoast(getApplicationContext(),message);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed request clears bean, while requestNoNet leaves any earlier value in
                // place.
                bean = null;
            }

            @Override
            public void requestNoNet(String msg, String url) {

            }
        });
    }
    /**
     * Maps the model onto ShareFragment's bean, with link as the web URL and image as the bitmap
     * URL, and shows it under the tag "share".
     */
    private void showShare(WebShareModel bean){
        ShareFragment.ShareBean shareBean = new ShareFragment.ShareBean();
        shareBean.setTitle(bean.title);
        shareBean.setDescription(bean.desc);
        shareBean.setWebUrl(bean.link);
        shareBean.setBitmapUrl(bean.image);
        ShareFragment shareFragment = ShareFragment.newInstance(shareBean);
        shareFragment.setShareListener(new ShareFragment.ShareListener() {
            @Override
            public void onComplete() {
                Toast.makeText(WebActivity.this,"分享成功",Toast.LENGTH_SHORT).show();

            }
        });
        shareFragment.show(getSupportFragmentManager(),"share");
    }
}
