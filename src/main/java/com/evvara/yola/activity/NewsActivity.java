/*
 * Shows one news item fetched by id, with buttons to collect, like and share it. The id comes from
 * the launching intent's action string. It is posted to each endpoint the page calls, together
 * with a seconds timestamp, the user token and a sign. getNewsDetails puts the HTML body into a
 * WebView, keeps the title, summary, image and id for sharing, and sets the collect and like flags
 * and the like count from the reply. The click handlers read those flags to choose between the add
 * and the cancel request, and each success callback flips its flag and icon.
 */
package com.evvara.yola.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.ShowToast;
import com.evvara.lib_common.activity.ImagePreViewActivity;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.fragment.ShareFragment;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.NewsModle;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.widget.MyWebView;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 资讯详情
 */

public class NewsActivity extends BaseActivity {
    private ImageView share;
    private Toolbar topbar;
    private TextView title;
    /**
     * Null until the details reply is parsed. showShare checks it and does nothing before then.
     */
    private NewsModle modle;
    private MyWebView myX5WebView;
    /**
     * MIME type and charset handed to loadDataWithBaseURL for the HTML body.
     */
    private static String mimeType = "text/html";
    private static String encoding = "utf-8";
    private ProgressBar mProgressBar;
    /**
     * Mirror the server's favourite and like state. They are set from the details reply and
     * flipped only in success callbacks, so each tap chooses add or cancel from the last state the
     * server confirmed.
     */
    private boolean isCollect = false;
    private boolean isLike = false;

    ImageView cb_collect;
    ImageView cb_thumb;
    private TextView like_number_tv;

    /**
     * Like count shown beside the thumb. After the details load, each like or unlike success moves
     * it by one locally instead of fetching it again.
     */
    private int  zan_num = 0;


    private WebChromeClient xwebchromeclient=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgressBar.setProgress(newProgress);

            // Reaching 100 hides the bar. No code here makes it visible again, so later loads in
            // the same view show no progress.
            if(newProgress == 100){
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);

    }

    @Override
    public void initViews() {
        myX5WebView = $(R.id.main_web);
        topbar = $(R.id.main_toolbar);
        title = $(R.id.main_toolbar_title);
        share = $(R.id.main_toolbar_share);
        cb_collect = $(R.id.news_collect);
        cb_thumb = $(R.id.news_thumb);
        like_number_tv = $(R.id.like_number_tv);
        mProgressBar = $(R.id.progressBar);

    }

    @Override
    public void initListener() {
        setOnClick(cb_collect);
        setOnClick(cb_thumb);
        setOnClick(share);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.news_collect:
                if (isCollect) {
                    cancelCollect();
                } else {
                    isCollect();
                }
                break;
            case R.id.news_thumb:
                if (isLike) {
                    cancelThumb();
                } else {
                    isThumb();
                }

                break;
            case R.id.main_toolbar_share:
                showShare();
                break;
        }
    }

    @Override
    public void initData() {
        // The toolbar becomes the action bar so the up arrow appears. Its built-in title is hidden
        // because the separate title view carries the text.
        setSupportActionBar(topbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//设置不显示标题
        topbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("资讯");

        // The bridge object is registered under the name jsCallJavaObj, which the injected script
        // calls as window.jsCallJavaObj. Only methods marked @JavascriptInterface can be reached
        // from the page.
        myX5WebView.addJavascriptInterface(new NewsActivity.JsCallJavaObj() {
            // @JavascriptInterface表示暴露给JavaScript可以访问的方法
            @Override
            @JavascriptInterface
            public void showBigImg(final String imageUrl) {
                // Bridge calls arrive on a WebView thread rather than the main thread, so starting
                // the preview is posted to the UI thread.
                runOnUiThread(() -> {
                    Logger.d(imageUrl);
                    // The preview receives a one-item list holding the tapped image's URL and
                    // opens at index 0.
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(imageUrl);
                    ImagePreViewActivity.toActivity(NewsActivity.this, imgList, 0);
                });
            }
        }, "jsCallJavaObj");

        myX5WebView.setWebChromeClient(xwebchromeclient);


        myX5WebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载javascript函数
                view.loadUrl("javascript:(function(){" +
                        "var imgs=document.getElementsByTagName(\"img\");" +
                        "for(var i=0;i<imgs.length;i++){" +
                        "imgs[i].onclick=function(){" +
                        "window.jsCallJavaObj.showBigImg(this.src);" +
                        "}" +
                        "}" +
                        "})()");

            }
        });


        // The request starts only after the bridge and both clients are installed, so the HTML it
        // delivers is shown with them in place.
        getNewsDetails();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    private void getNewsDetails() {
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime/1000;
        HashMap<String, String> map = new HashMap<>();
        // The news id is the intent's action string, for example "57" when opened from the collect
        // list, and it is sent unchanged.
        map.put("news_id", getIntent().getAction());
        map.put("timestamp", String.valueOf(currentTime));
        map.put("token", Globe.usertoken);
        // sign goes in after the other fields, so getSignToken sees all three of them.
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_NEWS_HTML), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failure only shows a toast. The page stays empty and both flags keep their
                // default of false.
                ShowToast.ShowLongtoast(NewsActivity.this,"加载失败，请稍后重试");



            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                JSONObject jsonObject = new JSONObject(result);
                // Each getX call throws JSONException when its key is missing or has the wrong
                // type. That ends requestSuccess early and skips the setup below it.
                JSONObject dataObj = jsonObject.getJSONObject("data");
                modle = new NewsModle();
                modle.setNews_id(dataObj.getInt("news_id"));
                modle.setImg(dataObj.getString("news_img"));
                modle.setDesc(dataObj.getString("news_desc"));
                modle.setTitle(dataObj.getString("news_title"));
                String content = dataObj.getString("news_content");
                // The HTML body is loaded from a string with a null base URL, so relative links in
                // it have no page address to resolve against.
                myX5WebView.loadDataWithBaseURL(null,content,mimeType,encoding,null);
                int is_favorite = dataObj.getInt("is_favorite");
                int is_zan = dataObj.getInt("is_zan");
                zan_num = dataObj.getInt("news_zan_num");
                like_number_tv.setText(""+zan_num);

                // 0 means not collected, and any other value counts as collected; is_zan below
                // follows the same rule.
                if (is_favorite == 0) {
                    isCollect = false;
                    cb_collect.setBackgroundResource(R.drawable.item_newslist_uncollect);
                } else {
                    isCollect = true;
                    cb_collect.setBackgroundResource(R.drawable.collect_selected_pink);
                }
                if (is_zan == 0) {
                    isLike = false;
                    cb_thumb.setBackgroundResource(R.drawable.thumb_unselect);
                } else {
                    isLike = true;
                    cb_thumb.setBackgroundResource(R.drawable.thumb_selected);
                }

            }

            @Override
            public void requestNoNet(String code, String result) {
                ShowToast.ShowLongtoast(NewsActivity.this,"网络不可用，请检查网络后重试");


            }

        });
    }



    private void  isCollect() {
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime/1000;
        HashMap<String, String> map = new HashMap<>();
        // Sends the same id, timestamp, token and sign fields as getNewsDetails, posted to the
        // favourite endpoint.
        map.put("news_id", getIntent().getAction());
        map.put("timestamp", String.valueOf(currentTime));
        map.put("token", Globe.usertoken);
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_FAVORITE_NEWS), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {


            }

            // Any success callback marks the item as collected, because the reply body isn't read.
            @Override
            public void requestSuccess(String result) throws Exception {
                ShowToast.ShowLongtoast(NewsActivity.this,"收藏成功");
                isCollect  = true;
                cb_collect.setBackgroundResource(R.drawable.collect_selected_pink);
            }

            @Override
            public void requestNoNet(String code, String result) {


            }

        });
    }

    private void cancelCollect() {
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime/1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("news_id", getIntent().getAction());
        map.put("timestamp", String.valueOf(currentTime));
        map.put("token", Globe.usertoken);
        map.put("sign", HttpUrlConstance.getSignToken(map));
        // Posts to the same cancel endpoint that MyCollectActivity uses, with this page's id.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_FAVORITE_CANCEL), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {


            }

            // As with collecting, the reply body is not checked before the flag and icon are
            // cleared.
            @Override
            public void requestSuccess(String result) throws Exception {

                ShowToast.ShowLongtoast(NewsActivity.this,"已取消收藏");
                isCollect = false;
                cb_collect.setBackgroundResource(R.drawable.item_newslist_uncollect);

            }

            @Override
            public void requestNoNet(String code, String result) {


            }

        });
    }

    private void  isThumb() {
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime/1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("news_id", getIntent().getAction());
        map.put("timestamp", String.valueOf(currentTime));
        map.put("token", Globe.usertoken);
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_ZAN_NEWS), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {


            }

            @Override
            public void requestSuccess(String result) throws Exception {

                // The count moves up by one locally, for example from 12 to 13, instead of being
                // taken from the server.
                zan_num = zan_num+1;
                like_number_tv.setText(""+ zan_num);
                isLike  = true;
                cb_thumb.setBackgroundResource(R.drawable.thumb_selected);

            }

            @Override
            public void requestNoNet(String code, String result) {


            }

        });
    }

    private void cancelThumb() {
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime/1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("news_id", getIntent().getAction());
        map.put("timestamp", String.valueOf(currentTime));
        map.put("token", Globe.usertoken);
        map.put("sign", HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_ZAN_CANCEL), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {


            }

            @Override
            public void requestSuccess(String result) throws Exception {

                // The count moves down by one locally, for example from 13 back to 12, and the
                // server value is not read again.
                zan_num = zan_num-1;
                like_number_tv.setText(""+ zan_num);
                isLike  = false;
                cb_thumb.setBackgroundResource(R.drawable.thumb_unselect);

            }

            @Override
            public void requestNoNet(String code, String result) {


            }

        });
    }

    /**
     * 分享
     */
    private void showShare() {
        // details not loaded yet
        if (modle == null) {
            return;
        }
        // The share card takes its title, summary and image from the details reply. It links to
        // SHARE_URL_NEWS with the numeric id appended, so id 57 gives that prefix followed by 57.
        ShareFragment.ShareBean shareBean = new ShareFragment.ShareBean();
        shareBean.setTitle(modle.getTitle());
        shareBean.setDescription(modle.getDesc());
        shareBean.setWebUrl(HttpUrlConstance.SHARE_URL_NEWS + modle.getNews_id());
        shareBean.setBitmapUrl(modle.getImg());
        ShareFragment  shareFragment =  ShareFragment.newInstance(shareBean);
        shareFragment.setShareListener(new ShareFragment.ShareListener() {
            @Override
            public void onComplete() {
                // When the share sheet reports completion, the share is reported to the server and
                // a toast confirms it. The outcome of that report is ignored.
                shareNews();
                Toast.makeText(NewsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }
        });
        shareFragment.show(getSupportFragmentManager(),"share");
    }

    private void  shareNews () {
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime/1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("news_id", getIntent().getAction());
        map.put("timestamp", String.valueOf(currentTime));
        map.put("token", Globe.usertoken);
        map.put("sign", HttpUrlConstance.getSignToken(map));
        // All three callbacks are empty, so nothing on screen depends on the report's outcome.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_SHARE_NEWS), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {


            }

            @Override
            public void requestSuccess(String result) throws Exception {

            }

            @Override
            public void requestNoNet(String code, String result) {


            }

        });
    }

    /**
     * Declares the method the bridge exposes. The annotation that makes it callable from the page
     * sits on the implementation in initData.
     */
    private interface JsCallJavaObj {
        void showBigImg(final String imageUrl);
    }

}
