/*
 * Collects a feedback text and an optional image from the user and posts them to the server. A
 * picked image is shown at once, compressed, and uploaded before submission. The server's URL for
 * that image is kept in mImageUrl. commitFeedBack later attaches that URL only if an upload has
 * stored one. Both the upload and the submission show the one shared loading dialog and close it
 * in every callback. A submission with status 0 closes the screen.
 */
package com.evvara.yola.lq.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.lib_common.component.image_pick.WeChatPresenter;
import com.evvara.lib_common.component.image_zip.ImageZip;
import com.evvara.lib_common.component.image_zip.ImageZipListener;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;
import com.orhanobut.logger.Logger;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnStringCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class UserFeedBackActivity extends BaseActivity {

    private ImageView mBackBtn;
    private ConstraintLayout mPhotoLayout;
    ImageView mPhotoIv;
    private EditText mContentEt;
    private TextView mSaveTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    public void initViews() {
        mBackBtn = (ImageView) findViewById(R.id.back_btn);
        mContentEt = (EditText) findViewById(R.id.content_et);
        mPhotoIv = (ImageView) findViewById(R.id.photo_iv);
        mPhotoLayout = (ConstraintLayout) findViewById(R.id.photo_layout);
        mSaveTv = (TextView) findViewById(R.id.save_tv);
        // The dialog is created here, so uploadICon and commitFeedBack depend on initViews having
        // run before they can show it.
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {

    }
    
    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(view -> finish());
        // Tapping the photo area opens the picker. A non-empty path is shown in mPhotoIv and
        // handed to imageZip, which starts the upload. An empty path only shows a toast, and
        // mImageUrl keeps whatever an earlier upload stored.
        mPhotoLayout.setOnClickListener(view -> 
                ImagePicker.withMulti(new WeChatPresenter())
                .filterMimeTypes(MimeType.ofVideo())
                .setSelectMode(0)
                .setSinglePickWithAutoComplete(true)
                .pick(this, new OnStringCompleteListener() {
                    @Override
                    public void onPickComplete(String path) {
                        Logger.d("" + path);
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.showShortToast(UserFeedBackActivity.this, "空");
                            return;
                        }
                        ImageLoader.loadImage(mPhotoIv, path);
                        imageZip(path);
                    }
                })
        );
        mSaveTv.setOnClickListener(view -> commitFeedBack()
        );
    }
    
    /**
     * Shared by the image upload and the feedback submission, so a running request keeps the same
     * dialog on screen.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Written only when an image upload succeeds, and each later successful upload replaces it.
     * While it is empty or null, commitFeedBack sends no image field.
     */
    private String mImageUrl;

    @Override
    public void processClick(View view) {

    }

    /**
     * The file is decoded only to test that it is an image. Decodable files are compressed and the
     * compressed file is uploaded. When compression fails, the original file is uploaded as it
     * is.
     */
    final void imageZip(String url) {
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        try {
            // a file that cannot be decoded gives a null bitmap and is uploaded as it is
            bitmap.getWidth();
        } catch (Exception e) {
            uploadICon(new File(url));
            return;
        }
        ImageZip.getInstance().imageZip(this, url, new ImageZipListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                uploadICon(file);
            }

            @Override
            public void onError(Throwable e) {
                uploadICon(new File(url));
            }
        });
    }
    
    /**
     * Posts the file to the image-upload endpoint and reads the URL from the response path
     * data.imageUrl. A failed or offline request shows a toast and leaves mImageUrl as it was.
     */
    private void uploadICon(File file) {
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        OkHttpRequestUtil.okPostImage(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_IMAGE_UPDLOAD), file, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                JSONObject data = object.getJSONObject("data");
                mImageUrl = data.getString("imageUrl");
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showLongToast(UserFeedBackActivity.this,"头像上传失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String msg, String code) {
                ToastUtils.showLongToast(UserFeedBackActivity.this,"头像上传失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Blank content stops here with a toast, before any dialog or request. Otherwise the form
     * holds content, the optional image URL, a timestamp, the token and a sign.
     */
    private void commitFeedBack() {
        if (TextUtils.isEmpty(mContentEt.getText().toString())) {
            ToastUtils.showShortToast(this, "请输入内容");
            return;
        }
        mLoadingDialog.show();
        // The timestamp is in whole seconds: 12,345 ms gives 12.
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("content",mContentEt.getText().toString());
        if (!TextUtils.isEmpty(mImageUrl)){
            params.put("image",mImageUrl);
        }
        params.put("timestamp", String.valueOf(time));
        params.put("token", Globe.usertoken);
        // The sign is added last so that it is computed over every other field already in the map,
        // including the image URL when present.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("user/feedback"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject object = new JSONObject(result);
                int status = object.getInt("status");
                String message = object.getString("message");
                ToastUtils.showShortToast(UserFeedBackActivity.this,message);
                // Only status 0 closes the screen. For any other status the server's message is
                // shown and the text stays in place, so the user can submit again.
                if (status == 0){
                    finish();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(UserFeedBackActivity.this,"提交失败");
            }

            @Override
            public void requestNoNet(String msg, String code) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(UserFeedBackActivity.this,"提交失败");
            }
        });
    }
}
