/*
 * Shows customer-service contact details fetched from the server: a WeChat id, a phone number and
 * a QR code image. initData sets up the toolbar and title, then calls getKefuInfo, whose reply
 * fills the two text views, stores the QR code URL in qrCodeeUrl and loads the image. processClick
 * then uses those values: it copies the WeChat id, dials the phone number, saves the QR image once
 * its URL is known, or hands off to CommonUtil.toKeFu.
 */
package com.evvara.yola.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.handmark.pulltorefresh.library.ShowToast;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.tools.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 在线客服
 */
public class ConsultActivity extends BaseActivity {


    public static final int REQUEST_CODE_MULTI_PERMISSION = 58;
    /**
     * Null until getKefuInfo succeeds; processClick does not save the QR image before then.
     */
    String qrCodeeUrl;
    private LinearLayout left_layout_height;
    private LinearLayout wechat_btn;
    private TextView wechat_text;
    private LinearLayout tel_btn;
    private TextView tel_text;
    private ImageView qrcode_image;
    private ImageLoader mImageLoader;

    /**
     * Obtained in initViews; processClick copies the WeChat text into it.
     */
    private ClipboardManager clipboard;

    private Toolbar topbar;
    private TextView title;
    RelativeLayout kefu_btn;
    RelativeLayout qrcode_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
    }

    public void initViews() {

        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        topbar = $(R.id.main_toolbar);
        title = $(R.id.main_toolbar_title);
        left_layout_height = $(R.id.consult_lefth_height_layout);


        wechat_btn = $(R.id.consult_wechat_btn);
        wechat_text = $(R.id.consult_wechat_text);

        tel_btn = $(R.id.consult_tel_btn);
        tel_text = $(R.id.consult_tel_text);

        qrcode_image = $(R.id.consult_qrcode_image);

        kefu_btn = $(R.id.actconsult_consult_btn);
        qrcode_btn = $(R.id.consult_qrcode_btn);
        mImageLoader = ImageLoader.getInstance();
    }

    public void initListener() {
        setOnClick(wechat_btn);
        setOnClick(tel_btn);
        setOnClick(kefu_btn);
        setOnClick(qrcode_btn);
    }

    public void initData() {
        // The toolbar becomes the action bar with the up arrow shown and its built-in title
        // hidden; the title text view supplies the title, and the navigation click closes the
        // screen.
        setSupportActionBar(topbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        topbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("在线客服");
        getKefuInfo();
    }

    @Override
    public void processClick(View v) {
        // Switches on the view id of the four views registered in initListener.
        switch (v.getId()) {
            case R.id.consult_wechat_btn:
                // Copies whatever the text view shows, which is the server value once getKefuInfo
                // has succeeded.
                clipboard.setText(wechat_text.getText().toString());
                ShowToast.ShowLongtoast(ConsultActivity.this, "复制成功");
                break;
            case R.id.consult_tel_btn:
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather
                // than placing the call.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel_text.getText().toString()));
                startActivity(intent);
                break;
            case R.id.consult_qrcode_btn:
                // Nothing happens on this click until getKefuInfo has stored a URL.
                if (qrCodeeUrl != null) {
                    ImageUtils.saveImgToSD(ConsultActivity.this, mImageLoader, qrCodeeUrl);
                    ShowToast.ShowLongtoast(ConsultActivity.this, "保存成功");
                }
                break;
            case R.id.actconsult_consult_btn:
                CommonUtil.toKeFu(ConsultActivity.this);
                break;


        }
    }

    private void getKefuInfo() {
        // The request is sent with an empty form, so unlike the other screens here it carries no
        // token, timestamp or sign.
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_CONSULT_KEFU), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String alldata) throws Exception {
                Log.e("TAGnews list", alldata);

                JSONObject jsonObject = new JSONObject(alldata);
                // Reads kefu_weixin, kefu_tel and kefu_weixin_qrcode from the data object; a
                // missing key makes JSONObject throw, which requestSuccess declares.
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                wechat_text.setText(jsonObject1.getString("kefu_weixin"));
                tel_text.setText(jsonObject1.getString("kefu_tel"));
                qrCodeeUrl = jsonObject1.getString("kefu_weixin_qrcode");
                mImageLoader.displayImage(qrCodeeUrl, qrcode_image);

            }

            // Failure and no-network leave the views unchanged and qrCodeeUrl null.
            @Override
            public void requestFailure(Request request, IOException e) {


            }

            @Override
            public void requestNoNet(String url, String alldata) {

            }
        });
    }


    public int getLayoutId() {
        return R.layout.activity_consult;
    }

}
