/*
 * Lets the user view and edit their profile: avatar, nickname, birth date and gender, with the
 * account name shown masked. The profile comes from the launching intent, or else from a detail
 * request, and setUserInfo fills the views. setUserInfo also records a baseline of the loaded
 * values in the mOrigin fields. A new avatar, from the gallery or the camera, is cropped to a
 * circle, compressed and uploaded. Its server URL goes into mImageUrl. onBackPressed compares the
 * current values against the baseline and offers to save when they differ. updateUserInfo posts
 * the signed form and moves the baseline to the saved values.
 */
package com.evvara.yola.lq.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.lib_common.component.image_pick.WeChatPresenter;
import com.evvara.lib_common.component.image_zip.ImageZip;
import com.evvara.lib_common.component.image_zip.ImageZipListener;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.lib_common.view.BottomItemSelectView;
import com.evvara.yola.R;
import com.evvara.yola.event.UserInfoUpdateEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.bean.UserInfo;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.tools.TimeUtil;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;
import com.evvara.yola.widget.SoftKeyBoardListener;
import com.alvorio.lib_base.view.TipDialog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnStringCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    private ImageView mBackBtn;
    private TextView mTitleTv;
    private ImageView mHeadIv;
    private TextView mUpdateHeadTv;
    private EditText mNameEt;
    private TextView mAccountTv;
    private ConstraintLayout mBirthLayout;
    private TextView mBirthTv;
    private ConstraintLayout mGenderLayout;
    private TextView mGenderTv;
    private TextView mSaveTv;
    /**
     * Created in initViews and shared by the avatar upload and the profile save.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Holds the avatar URL: the loaded one at first, then the URL from each successful upload. It
     * is sent as user_avatar and compared with mOriginHead on back press.
     */
    private String mImageUrl;
    /**
     * The four baseline fields stay null until setUserInfo runs. They are reset after each
     * successful save.
     */
    private String mOriginHead;
    private String mOriginNickName;
    private String mOriginBirth;
    private String mOriginGender;

    /**
     * The bean travels as a parcelable extra under "bean". Passing null makes initData fetch the
     * profile from the server instead.
     */
    public static void toActivity(Context context, UserInfo.DataBean bean) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

    }

    @Override
    public void initViews() {
        mBackBtn = (ImageView) findViewById(R.id.back_btn);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mHeadIv = (ImageView) findViewById(R.id.head_iv);
        mUpdateHeadTv = (TextView) findViewById(R.id.update_head_tv);
        mNameEt = (EditText) findViewById(R.id.name_et);
        mAccountTv = (TextView) findViewById(R.id.account_tv);
        mBirthLayout = (ConstraintLayout) findViewById(R.id.birth_layout);
        mBirthTv = (TextView) findViewById(R.id.birth_tv);
        mGenderLayout = (ConstraintLayout) findViewById(R.id.gender_layout);
        mGenderTv = (TextView) findViewById(R.id.gender_tv);
        mSaveTv = (TextView) findViewById(R.id.save_tv);
        // Giving the title focus at start keeps the name field from taking focus and its cursor
        // when the screen opens.
        mTitleTv.requestFocus();
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        // A bean from the intent fills the views at once. Without one, the views stay empty until
        // getUserInfo returns.
        UserInfo.DataBean bean = getIntent().getParcelableExtra("bean");
        if (bean == null) {
            getUserInfo();
        } else {
            setUserInfo(bean);
        }
    }

    /**
     * Time of the last camera denial that led to a fresh permission request. It starts at 0, so
     * the first denial always asks again.
     */
    private long lastTime;

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(view -> onBackPressed());
        mHeadIv.setOnClickListener(view -> updateHead());
        mUpdateHeadTv.setOnClickListener(view -> updateHead());
        // The picker opens on the date currently shown in mBirthTv and writes the chosen day back
        // in the same year-month-day text form. Only the year, month and day columns are enabled.
        mBirthLayout.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            long time = TimeUtil.yyyy_MM_dd_2_date(mBirthTv.getText().toString()).getTime();
            calendar.setTimeInMillis(time);
            new TimePickerBuilder(this, (date, v) -> {
                mBirthTv.setText(TimeUtil.getDate_y_M_d(date.getTime()));
            })
                    .setDate(calendar)
                    .setCancelColor(getResources().getColor(R.color.color_black))
                    .setSubmitColor(getResources().getColor(R.color.color_black))
                    .setLineSpacingMultiplier(2.0f)
                    .setContentTextSize(18)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build().show();
        });
        // The chosen item's text is written straight into mGenderTv. updateUserInfo later maps
        // that text back to a code.
        mGenderLayout.setOnClickListener(view -> {
            new BottomItemSelectView(this).setShowTitle(false)
                    .setItems("男", "女")
                    .setItemClickListener((position, item) -> mGenderTv.setText(item)).show();
        });
        // Saving from this button keeps the screen open, unlike a save started from the back-press
        // dialog.
        mSaveTv.setOnClickListener(view -> updateUserInfo(false));

        // When the keyboard hides, focus moves back to the title, so the name field stops showing
        // a cursor.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                mNameEt.clearFocus();
                mTitleTv.setFocusable(true);
                mTitleTv.setFocusableInTouchMode(true);
                mTitleTv.requestFocus();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Any null baseline means setUserInfo never ran, because the profile was neither passed in
        // nor fetched. There is nothing to compare, so the screen just closes.
        if (mOriginHead == null || mOriginNickName == null || mOriginBirth == null || mOriginGender == null) {
            super.onBackPressed();
            return;
        }

        // All four current values must equal the baseline for the screen to close without asking.
        // A changed avatar shows up here because a successful upload changes mImageUrl.
        if (mOriginHead.equals(mImageUrl)
                && mOriginNickName.equals(mNameEt.getText().toString())
                && mOriginBirth.equals(mBirthTv.getText().toString())
                && mOriginGender.equals(mGenderTv.getText().toString())) {
            super.onBackPressed();
            return;
        }

        // Save calls updateUserInfo(true), which closes the screen only after a successful save.
        // Cancel leaves without saving.
        new TipDialog(this)
                .setMsg("资料未保存,是否保存?")
                .setMsgGravity(Gravity.CENTER)
                .setSureText("保存")
                .setDialogListener(new TipDialog.DialogListener() {
                    @Override
                    public void onSure() {
                        updateUserInfo(true);
                    }

                    @Override
                    public void onCancel() {
                        // The super method is called so that this class's own onBackPressed, which
                        // would show the dialog again, is skipped.
                        UserInfoActivity.super.onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Item 0 picks from the gallery with a circular crop. Item 1 uses the camera, but only once
     * the CAMERA permission is granted. Otherwise it asks for the permission under code 291, which
     * onRequestPermissionsResult matches.
     */
    private void updateHead() {
        new BottomItemSelectView(this)
                .setShowTitle(false)
                .setItems("从手机相册选择", "拍照")
                .setItemClickListener(new BottomItemSelectView.ItemClickListener() {
                    @Override
                    public void onItemClick(int idx, String item) {
                        if (idx == 0) {
                            ImagePicker.withMulti(new WeChatPresenter())
                                    .cropAsCircle()
                                    .cropRectMinMargin(10)
                                    .crop(UserInfoActivity.this, new OnStringCompleteListener() {
                                        @Override
                                        public void onPickComplete(String path) {
                                            ImageLoader.loadImage(mHeadIv, path);
                                            imageZip(path);
                                        }
                                    });
                        } else if (idx == 1) {
                            if (ActivityCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED) {
                                takePhoto();
                            } else {
                                ActivityCompat.requestPermissions(UserInfoActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, 291);
                            }

                        }
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Trace with lastTime 0: a denial at time T re-requests and sets lastTime to T. A second
        // denial at T+200 is under 1000 ms, so the permission screen opens instead. A grant always
        // goes straight to takePhoto.
        if (requestCode == 291) {
            // a denial coming back within a second means the system no longer shows the prompt
            long now = System.currentTimeMillis();
            boolean granted = permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!granted && now - lastTime < 1000) {
                PermissionRequestDialogActivity.toActivity(this, PermissionRequestDialogActivity.PermissionType.camera);
                return;
            }
            // Updated only when no permission screen is opened, so it always holds the time of the
            // last request made from here.
            lastTime = now;

            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ActivityCompat.requestPermissions(UserInfoActivity.this,
                        new String[]{Manifest.permission.CAMERA}, 291);
            }
        }
    }

    /**
     * Only a successfully compressed file is uploaded here. A file that cannot be decoded is
     * uploaded without compression.
     */
    private void imageZip(String url) {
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

            }
        });
    }

    @Override
    public void processClick(View view) {

    }

    /**
     * On success the URL at data.imageUrl replaces mImageUrl, and it is saved only when
     * updateUserInfo runs. Failure shows a toast and keeps the previous URL.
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
                ToastUtils.showLongToast(UserInfoActivity.this, "头像上传失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String msg, String code) {
                ToastUtils.showLongToast(UserInfoActivity.this, "头像上传失败");
                mLoadingDialog.dismiss();
            }
        });
    }
    
    /**
     * The request is signed the same way as the save. A non-zero status, null data or a failed
     * request leaves the views empty and the baseline null.
     */
    private void getUserInfo() {
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(time));
        params.put("token", Globe.usertoken);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_USER_DETAIL), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                UserInfo info = GsonUtil.getGson().fromJson(result, UserInfo.class);
                if (info.getStatus() == 0) {
                    UserInfo.DataBean bean = info.getData();
                    if (bean != null) {
                        setUserInfo(bean);
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String msg, String code) {

            }
        });
    }

    /**
     * A null bean changes nothing, so the baseline also stays null.
     */
    private void setUserInfo(UserInfo.DataBean bean) {
        if (bean != null) {
            ImageLoader.loadImage(mHeadIv, bean.getUser_avatar());
            mNameEt.setText(bean.getUser_nickname());
            String accountName = bean.getAccount_name();
            // Masks all but the first three and last four characters. For example, "abcdefgh"
            // shows as "abc****efgh". Names of four or more characters pass the check, so length -
            // 4 is never negative.
            if (!TextUtils.isEmpty(accountName) && accountName.length() > 3) {
                String start = accountName.substring(0, 3);
                String end = accountName.substring(accountName.length() - 4);
                mAccountTv.setText(start + "****" + end);
            }

            mBirthTv.setText(bean.getUser_birth());

            // Code 1 shows "男". Every other code, including 0, shows "女".
            mGenderTv.setText(bean.getUser_gender() == 1 ? "男" : "女");
            // Empty or null values are stored as "", the same text an empty view returns. An
            // untouched profile then compares equal on back press.
            mOriginHead = mImageUrl = TextUtils.isEmpty(bean.getUser_avatar()) ? "" : bean.getUser_avatar();
            mOriginNickName = TextUtils.isEmpty(bean.getUser_nickname()) ? "" : bean.getUser_nickname();
            mOriginBirth = TextUtils.isEmpty(bean.getUser_birth()) ? "" : bean.getUser_birth();
            // Read back from the view after setText, so the baseline is exactly the displayed
            // gender text.
            mOriginGender = TextUtils.isEmpty(mGenderTv.getText().toString()) ? "" : mGenderTv.getText().toString();
        }
    }

    /**
     * Sends the nickname, the gender code and the timestamp in seconds. The avatar URL and the
     * birth date are sent only when non-empty. isExit closes the screen after a successful save.
     */
    private void updateUserInfo(boolean isExit) {
        mLoadingDialog.show();
        long time = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("user_nickname", mNameEt.getText().toString());
        if (!TextUtils.isEmpty(mImageUrl)) {
            params.put("user_avatar", mImageUrl);
        }
        // "男" is sent as 1 and any other text as 2. This matches setUserInfo, where code 1 is
        // shown as "男".
        params.put("user_gender", "男".equals(mGenderTv.getText().toString()) ? "1" : "2");
        String birth = mBirthTv.getText().toString();
        if (!TextUtils.isEmpty(birth)) {
            params.put("user_birth", birth);
        }
        params.put("timestamp", String.valueOf(time));
        params.put("token", Globe.usertoken);
        // The sign is computed after all other fields are in the map, so it covers the optional
        // avatar and birth fields too.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_USER_UPDATE), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (new JSONObject(result).optInt("status") != 0) {
                    mLoadingDialog.dismiss();
                    ToastUtils.showLongToast(UserInfoActivity.this, "保存失败");
                    return;
                }
                // The event is posted only after a status of 0, for any subscriber that needs to
                // reload the profile.
                EventBus.getDefault().post(new UserInfoUpdateEvent());
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(UserInfoActivity.this, "保存成功");
                // The baseline moves to what was just saved, so a later back press closes without
                // the save prompt.
                mOriginHead = mImageUrl;
                mOriginNickName = mNameEt.getText().toString();
                mOriginBirth = mBirthTv.getText().toString();
                mOriginGender = mGenderTv.getText().toString();
                if (isExit) {
                    finish();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(UserInfoActivity.this, "保存失败");
            }

            @Override
            public void requestNoNet(String msg, String code) {
                mLoadingDialog.dismiss();
                ToastUtils.showLongToast(UserInfoActivity.this, "保存失败");
            }
        });
    }

    /**
     * The camera photo is cropped to a circle with a margin of 10, the same crop the gallery path
     * uses. It then follows the same display, compress and upload path.
     */
    private void takePhoto() {
        CropConfig cropConfig = new CropConfig();
        cropConfig.setCircle(true);
        cropConfig.setCropRectMargin(10);
        ImagePicker.takePhotoAndCrop(this, new WeChatPresenter(), cropConfig, new OnStringCompleteListener() {
            @Override
            public void onPickComplete(String path) {
                ImageLoader.loadImage(mHeadIv, path);
                imageZip(path);
            }
        });
    }
}
