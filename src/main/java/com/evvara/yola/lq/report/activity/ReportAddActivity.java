/*
 * Lets the user submit a report made of a text description plus photos grouped by test. On start
 * it fetches the report groups and builds one ReportItemFragment tab per group in the ViewPager
 * and indicator; those fragments are kept in mFragments and read back when saving. uploadReport
 * checks the text, requires every fragment's photos to have finished uploading, turns each
 * uploaded photo into one JSON entry and posts them with the description. Confirming the reply
 * dialog returns RESULT_OK, which makes the list screen reload.
 */
package com.evvara.yola.lq.report.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evvara.lib_common.component.magicindicator.MagicIndicator;
import com.evvara.lib_common.component.magicindicator.ViewPagerHelper;
import com.evvara.lib_common.component.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.lib_common.city_picker.NavigatorAdapter;
import com.evvara.yola.adapter.ViewPagerAdapter;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.report.bean.ReportItem;
import com.evvara.yola.lq.report.fragment.ReportItemFragment;
import com.evvara.yola.lq.report.view.ReportPhotoView;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;
import com.evvara.yola.widget.MultipleStatusView;
import com.evvara.yola.widget.SoftKeyBoardListener;
import com.alvorio.lib_base.view.TipDialog;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传报告
 */
public class ReportAddActivity extends BaseActivity {
    private ImageView mBackIv;
    private TextView mSaveTv;
    private TextView mTitleTv;
    private EditText mContentEt;
    private TextView mLengthTv;
    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    private MultipleStatusView mStatusView;


    private LoadingDialog mLoadingDialog;
    /**
     * Holds only ReportItemFragment instances, one per group, added in getReportItems in tab
     * order; uploadReport relies on this for its cast.
     */
    private List<Fragment> mFragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {
        mBackIv = findViewById(R.id.back_btn);
        mSaveTv = findViewById(R.id.save_tv);
        mTitleTv = findViewById(R.id.title_tv);
        mContentEt = findViewById(R.id.content_et);
        mLengthTv = findViewById(R.id.length_tv);
        mIndicator = findViewById(R.id.indicator);
        mViewPager = findViewById(R.id.view_pager);
        mStatusView = findViewById(R.id.status_view);
        mLoadingDialog = new LoadingDialog(this);
        mFragments = new ArrayList<>();
    }

    @Override
    public void initListener() {
        mBackIv.setOnClickListener(view -> finish());
        mSaveTv.setOnClickListener(view -> uploadReport());

        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current character count against 500, e.g. "12/500", after every edit.
                mLengthTv.setText(editable.length()+"/500");
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes, focus moves off the input onto the title view; the
                // title is made focusable in touch mode first, since requestFocus does not take on
                // a view that cannot hold focus.
                mContentEt.clearFocus();
                mTitleTv.setFocusableInTouchMode(true);
                mTitleTv.setFocusable(true);
                mTitleTv.requestFocus();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_add;
    }

    @Override
    public void initData() {
        getReportItems();
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Validates in a fixed order and stops at the first failure with a single-button tip dialog:
     * empty text, text under 10 characters, any group still uploading, then no group with photos.
     */
    private void uploadReport(){
        if(TextUtils.isEmpty(mContentEt.getText().toString())){
            new TipDialog(this).setMsg("请描述您的病情或疑问")
                    .setMsgGravity(Gravity.CENTER).setCancelButtonVisible(false).show();
            return;
        }

        // length() counts UTF-16 chars, so 9 characters are rejected and 10 pass.
        if (mContentEt.getText().toString().length()<10){
            new TipDialog(this).setMsg("内容不少于10个字")
                    .setMsgGravity(Gravity.CENTER).setCancelButtonVisible(false).show();
            return;
        }

        List<ReportItemFragment.ReportData> validList = new ArrayList<>();
        for (Fragment fragment:mFragments) {
            ReportItemFragment theFragment = (ReportItemFragment)fragment;
            ReportItemFragment.ReportData reportData = theFragment.getData();
            // One group still uploading blocks the whole submit, even if the other groups are
            // ready.
            if(!reportData.isComplete()){
                new TipDialog(this).setMsg("图片正在上传中,请稍后...")
                        .setMsgGravity(Gravity.CENTER).setCancelButtonVisible(false).show();
                return;
            }

            // Groups with no chosen images are skipped rather than sent empty.
            if(!reportData.getReportImages().isEmpty()){
                validList.add(reportData);
            }
        }

        if (validList.isEmpty()){
            new TipDialog(this).setMsg("请选择要上传的报告")
                    .setMsgGravity(Gravity.CENTER).setCancelButtonVisible(false).show();
            return;
        }

        JSONArray jsonArray = new JSONArray();

        // Flattens groups, then tests, then photos into one array with an entry per photo: e.g.
        // one group with a test of 2 photos and a test of 1 photo gives 3 entries, two of them
        // sharing the first test_id.
        for (ReportItemFragment.ReportData reportData:validList) {
            for (ReportItemFragment.ReportImage reportImage:reportData.getReportImages()) {
                for (ReportPhotoView.Photo photo:reportImage.getPhotos()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("test_id",reportImage.getTestId());
                        jsonObject.put("test_img",photo.getRemotePath());
                        // The same remote path is sent as both the image and its thumbnail.
                        jsonObject.put("test_img_thumbnail",photo.getRemotePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }
        }

        Logger.d(jsonArray.toString());

        // The loading dialog is dismissed again in each of the three callbacks.
        mLoadingDialog.show();
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String,String> params = new HashMap<>();
        params.put("timestamp",String.valueOf(timestamp));
        params.put("token",Globe.usertoken);
        params.put("apply_desc", mContentEt.getText().toString());
        params.put("test_data",jsonArray.toString());
        // sign is added after the other four fields so it is computed over timestamp, token,
        // apply_desc and test_data.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        String comptleUrl = HttpUrlConstance.getComptleUrl("report/upload");

        OkHttpRequestUtil.okPostFormRequest(comptleUrl, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject json = new JSONObject(result);
                String msg="";
                // status 0 shows the fixed success text; any other status shows the server's
                // message.
                if(json.getInt("status") == 0){
                    msg = "上传成功,请您耐心等待,我们将尽快为您解读";
                }else {
                    msg = json.getString("message");
                }

                new TipDialog(ReportAddActivity.this).setMsg(msg).setCancelButtonVisible(false)
                        .setDialogListener(new TipDialog.DialogListener() {
                            @Override
                            public void onSure() {
                                // Reached for either message, so the list screen gets RESULT_OK
                                // and refreshes whichever text was shown.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(ReportAddActivity.this,"提交失败");
            }

            @Override
            public void requestNoNet(String status, String message) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(ReportAddActivity.this,"提交失败");
            }
        });
    }

    /**
     * Loads the report groups once on start; each group yields a tab title and a fragment built
     * from its tests, in the same order, so tab i shows fragment i.
     */
    private void getReportItems(){
        mStatusView.showLoading();
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String,String> params = new HashMap<>();
        params.put("timestamp",String.valueOf(timestamp));
        params.put("token",Globe.usertoken);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        String comptleUrl = HttpUrlConstance.getComptleUrl("report/group");
        OkHttpRequestUtil.okPostFormRequest(comptleUrl, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                ReportItem reportItem = GsonUtil.getGson().fromJson(result,ReportItem.class);
                List<ReportItem.DataBean> data = reportItem.getData();
                // A non-zero status or missing data builds no tabs, yet the content view is still
                // shown below, leaving the pager empty.
                if (reportItem.getStatus() == 0 && data != null){
                    List<String> tabs = new ArrayList<>();
                    for(ReportItem.DataBean bean:data){
                        tabs.add(bean.getGroup_name());
                        mFragments.add(ReportItemFragment.newInstance(bean.getGroup_tests()));
                    }

                    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
                    mViewPager.setAdapter(viewPagerAdapter);

                    CommonNavigator commonNavigator = new CommonNavigator(ReportAddActivity.this);
                    commonNavigator.setAdjustMode(true);
                    commonNavigator.setAdapter(new NavigatorAdapter(mViewPager, tabs, 17,17));
                    mIndicator.setNavigator(commonNavigator);
                    ViewPagerHelper.bind(mIndicator, mViewPager);
                }

                mStatusView.showContent();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed group request leaves mFragments empty, so nothing can be submitted from
                // this screen.
                mStatusView.showError();
            }

            @Override
            public void requestNoNet(String status, String message) {
                mStatusView.showNoNetwork();
            }
        });
    }
}
