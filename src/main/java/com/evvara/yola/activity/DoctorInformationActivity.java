/*
 * Shows one doctor's profile screen. initViews reads the doctorId extra and binds the views.
 * initData sets up the toolbar and sends a signed form POST for that doctor. The success callback
 * parses doctor_info and report_info into the two model fields, then calls setView to fill the
 * text views and the avatar. processClick opens a web page described by reportInfoModel, or one of
 * two search screens, so the report row does nothing until a successful response has set that
 * model.
 */
package com.evvara.yola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.DoctorInfoModel;
import com.evvara.yola.model.ReportInfoModel;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.ImageUtils;
import com.evvara.yola.tools.SystemBarTintManager;
import com.evvara.yola.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class DoctorInformationActivity extends BaseActivity {
    private Activity mContext;
    private Toolbar topbar;
    private TextView title;

    private CircleImageView docImage;
    private TextView docNameTv;
    private TextView positionTv;
    private TextView departmentTv;
    private TextView goodTechnologyTv;
    private TextView doctorProfileTv;

    private DoctorInfoModel doctorInfoModel;
    private ReportInfoModel reportInfoModel;

    private String doctorId;

    private DisplayImageOptions options;
    //初始化图片加载器
    private ImageLoader mImageLoader;

    @Override
    public void initViews() {
        mContext=this;
        initSystemBarTint();
        // If the caller sent no such extra, this is null, and it is still put into the request as
        // doctor_id.
        doctorId = getIntent().getStringExtra("doctorId");
        topbar = (Toolbar) $(R.id.main_toolbar);
        title = (TextView) $(R.id.main_toolbar_title);

        docImage = (CircleImageView) findViewById(R.id.doc_image);
        docNameTv = (TextView) findViewById(R.id.doc_name_tv);
        positionTv = (TextView) findViewById(R.id.position_tv);
        departmentTv = (TextView) findViewById(R.id.department_tv);
        goodTechnologyTv = (TextView) findViewById(R.id.good_technology_tv);
        doctorProfileTv = (TextView) findViewById(R.id.doctor_profile_tv);

        //初始化加载图片资源
        options = ImageUtils.initImageOptionsHeardImage(options);
        mImageLoader = ImageLoader.getInstance();
    }
    protected void initSystemBarTint() {
        Window window = getWindow();
        // On API 21 and up, the translucent flag is cleared because it would otherwise override
        // the colour set here. On API 19 and 20, SystemBarTintManager tints the status bar
        // instead. Below API 19, the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.hospital_title_color));
        } else if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager=new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.hospital_title_color));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_information;
    }

    @Override
    public void initListener() {
        // Clicks on these three rows are handled in processClick.
        setOnClick(findViewById(R.id.report_interpretation_layout));
        setOnClick(findViewById(R.id.find_hospital_layout));
        setOnClick(findViewById(R.id.find_doctor_layout));
    }

    @Override
    public void initData() {
        setSupportActionBar(topbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        topbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("医生信息");

        getDoctorDetail();

    }
    private void getDoctorDetail(){
        // The timestamp is in whole seconds, so 5999 ms becomes "5".
        long timeStap = System.currentTimeMillis()/1000;
        HashMap<String,String> params = new HashMap<>();
        params.put("token",Globe.usertoken);
        params.put("timestamp",String.valueOf(timeStap));
        params.put("doctor_id",doctorId);
        // The signature is computed from the entries already in the map, so any parameter added
        // after this line is not covered by it.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_SHENGZHI_DOCTORS_DETAIL), params,
            new OkHttpRequestUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    Log.e("requestSuccess","requestSuccess result:"+result);
                    // The response must be a JSON object with "message" and "status". If either is
                    // missing, getString throws JSONException, and requestSuccess passes it on
                    // since it declares throws Exception.
                    JSONObject jsonObject2=new JSONObject(result);
                    String message = jsonObject2.getString("message");
                    String status = jsonObject2.getString("status");
                    // Only status "0" fills the models and refreshes the view. Any other status
                    // leaves both models and the screen as they were.
                    if ("0".equals(status)){
                        JSONObject jsonObject3=jsonObject2.getJSONObject("data");
                        // Both "doctor_info" and "report_info" must be present inside "data", or
                        // getString throws before setView runs. Gson turns each nested JSON string
                        // into its model class.
                        doctorInfoModel = new Gson().fromJson(jsonObject3.getString("doctor_info"),DoctorInfoModel.class);
                        reportInfoModel = new Gson().fromJson(jsonObject3.getString("report_info"),ReportInfoModel.class);
                        Log.e("requestSuccess","requestSuccess doctorInfoModel: "+new Gson().toJson(doctorInfoModel));
                        Log.e("requestSuccess","requestSuccess reportInfoModel: "+new Gson().toJson(reportInfoModel));
                        setView();
                    }
                }
                @Override
                public void requestFailure(Request request, IOException e) {

                }

                @Override
                public void requestNoNet(String code, String message) {

                }
            });
    }
    /**
     * Requires doctorInfoModel to be non-null. Here it is called only after the model has been
     * parsed from a status "0" response.
     */
    public void setView(){
        docNameTv.setText(doctorInfoModel.doctor_name);
        positionTv.setText(doctorInfoModel.doctor_title);
        departmentTv.setText(doctorInfoModel.hospital_name);
        goodTechnologyTv.setText(doctorInfoModel.doctor_skills);

        // A null or empty description shows a fixed placeholder text instead of a blank field.
        if (!TextUtils.isEmpty(doctorInfoModel.doctor_desc)){
            doctorProfileTv.setText(doctorInfoModel.doctor_desc);
        }else {
            doctorProfileTv.setText("暂无介绍");
        }
        // The avatar URL is loaded into the circular image view, using the options prepared in
        // initViews.
        mImageLoader.displayImage(doctorInfoModel.doctor_img,docImage,options);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.report_interpretation_layout:
                // Guards against a tap before any successful response, when reportInfoModel is
                // still null.
                if (reportInfoModel == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(this,WebActivity.class);
                Bundle  bundle= new Bundle();
                // The link and the display name go into the bundle under "key" and "title".
                bundle.putString("key", reportInfoModel.action_link);
                bundle.putString("title",reportInfoModel.action_name);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.find_hospital_layout:
                // Opens the hospital search screen; no extras are passed.
                Intent intent1 = new Intent(this,FindHospitalActivity.class);
                startActivity(intent1);
                break;
            case R.id.find_doctor_layout:
                // Opens the doctor search screen; no extras are passed.
                Intent intent2 = new Intent(this,FindDoctorsActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
