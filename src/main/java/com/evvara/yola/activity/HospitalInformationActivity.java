/*
 * Shows one hospital's detail page: it reads a hospital id from the launching intent, posts a
 * signed form request for that hospital's details, and fills the views from the JSON reply.
 * initViews finds the views and wires the doctor grid to a list that the adapter shares. initData
 * then sets up the toolbar and starts the request, so it needs initViews to have run first. On a
 * reply whose status is "0", the callback stores the hospital fields, refills the shared doctor
 * list in place, and calls setView to render the text, image and label grid.
 */
package com.evvara.yola.activity;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvara.yola.R;
import com.evvara.yola.adapter.HospitalDoctorAdapter;
import com.evvara.yola.adapter.LabelHospitalAdapter;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.model.HospitalDoctorModel;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.ImageUtils;
import com.evvara.yola.tools.SystemBarTintManager;
import com.evvara.yola.widget.MyGridView;
import com.evvara.yola.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class HospitalInformationActivity extends BaseActivity {
    private Toolbar topbar;
    private TextView title;
    /**
     * These public fields are written only by the success callback and read by setView. They stay
     * null until a reply with status "0" has been parsed.
     */
    public String hospital_id;
    public String hospital_name;
    public String hospital_desc;
    public String hospital_img;
    public String hospital_level;
    public String hospital_tel;
    public String hospital_address;
    public String hospital_label;
    /**
     * Comes from the intent extra "hospitalId" and is sent as the hospital_id form parameter. It
     * is null when the launching intent did not carry that extra.
     */
    private String hospitalId;
    private Activity mContext;
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;

    private ImageView hosImg;
    private TextView hosNameTv;
    private TextView hosLevelTv;
    private TextView hosAddressTv;
    private TextView hosPhoneTv;
    private TextView hosIntroductionTv;
    private MyGridView hosDoctorsGridview;
    /**
     * The same list instance is handed to the adapter in initViews. The callback therefore clears
     * and refills it rather than replacing it, so the adapter keeps seeing the current contents.
     */
    private List<HospitalDoctorModel> mDoctorList;
    private HospitalDoctorAdapter mDoctorAdapter;
    private NoScrollGridView gridView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_information;
    }

    @Override
    public void initViews() {
        mContext =this;
        initSystemBarTint();
        hospitalId = getIntent().getStringExtra("hospitalId");
        topbar = $(R.id.main_toolbar);
        title = $(R.id.main_toolbar_title);
        hosImg = $(R.id.hos_img);
        hosNameTv = $(R.id.hos_name_tv);
        hosLevelTv = $(R.id.hos_level_tv);
        hosAddressTv = $(R.id.hos_address_tv);
        hosPhoneTv = $(R.id.hos_phone_tv);
        hosIntroductionTv = $(R.id.hospital_introduction_tv);
        hosDoctorsGridview = $(R.id.hospital_doctors_gridview);
        gridView = $(R.id.gridview);


        mDoctorList = new ArrayList<>();
        mDoctorAdapter = new HospitalDoctorAdapter(mContext,mDoctorList);
        hosDoctorsGridview.setAdapter(mDoctorAdapter);
        hosDoctorsGridview.setFocusable(false);
        mImageLoader = ImageLoader.getInstance();
        // Builds the display options that setView later passes to displayImage for the hospital
        // picture.
        options = ImageUtils.initImageOptionsNotRound(options);
    }

    @Override
    public void initListener() {

    }

    /**
     * On Lollipop and later the window draws the status bar background itself and is tinted
     * directly. On KitKat a tint view stands in for it, and below KitKat the bar is left
     * unchanged.
     */
    protected void initSystemBarTint() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.hospital_title_color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.hospital_title_color));
        }
    }
    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {
        // Uses topbar and title, which initViews assigns, so this must run after initViews or
        // these calls would hit null views.
        setSupportActionBar(topbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        topbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("医院信息");
        getHospitalDetail();
    }
    private void getHospitalDetail(){
        // The timestamp is sent in whole seconds: for example 1234567890 ms divided by 1000 gives
        // 1234567.
        long mCurrentTimeSeconds = System.currentTimeMillis() / 1000;
        Map<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(mCurrentTimeSeconds));
        params.put("hospital_id", hospitalId);
        // The sign is computed over token, timestamp and hospital_id before "sign" itself is
        // added, so the signature never covers its own value.
        String sign = HttpUrlConstance.getSignToken(params);
        params.put("sign", sign);
        OkHttpRequestUtil.okPostFormRequest(
                HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_SHENGZHI_HOSPITALS_DETAIL),
                params,new OkHttpRequestUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        Log.e("requestSuccess", "requestSuccess result:"+result);
                        // JSONObject.getString throws when a key is missing, and requestSuccess
                        // declares throws Exception, so a reply lacking any of these fields stops
                        // here before setView runs.
                        JSONObject object = new JSONObject(result);
                        String message = object.getString("message");
                        String code = object.getString("status");
                        // Only status "0" updates the screen; any other status leaves the views as
                        // they were.
                        if ("0".equals(code)) {
                            JSONObject data = object.getJSONObject("data");
                            hospital_id =data.getString("hospital_id");
                            hospital_name =data.getString("hospital_name");
                            hospital_desc = data.getString("hospital_desc");
                            hospital_img =data.getString("hospital_img");
                            hospital_level = data.getString("hospital_level");
                            hospital_tel =data.getString("hospital_tel");
                            hospital_address =data.getString("hospital_address");
                            hospital_label = data.getString("hospital_label");
                            Gson gson = new Gson();
                            // optString returns an empty string when "doctors" is absent, so the
                            // null check below covers both a missing key and an empty array.
                            List<HospitalDoctorModel> templist = gson.fromJson(data.optString("doctors"),
                                    new TypeToken<List<HospitalDoctorModel>>() {
                                    }.getType());
                            Log.e("requestSuccess", "requestSuccess templist: "+gson.toJson(templist));
                            // An empty or missing doctor array skips the refill, so whatever the
                            // grid already held stays on screen.
                            if (templist!=null&&templist.size()>0){
                                mDoctorList.clear();
                                mDoctorList.addAll(templist);
                                mDoctorAdapter.notifyDataSetChanged();
                            }
                            // Called only after all eight fields above were read successfully.
                            setView();

                        }

                    }

                    // Neither failure nor the no-network case changes the views, so the page keeps
                    // its layout defaults.
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }

                    @Override
                    public void requestNoNet(String title, String message) {

                    }
                });
    }


    /**
     * Renders the fields that the success callback stored. It must run after they are assigned;
     * otherwise setText receives null.
     */
    public void setView(){
        hosNameTv.setText(hospital_name);
        hosLevelTv.setText(hospital_level);
        hosAddressTv.setText(hospital_address);
        hosPhoneTv.setText(hospital_tel);
        hosIntroductionTv.setText(hospital_desc);
        mImageLoader.displayImage(hospital_img, hosImg, options);
        // An empty or null label skips the grid entirely. For example "a,b," splits to ["a","b"]
        // because String.split drops trailing empty strings, while "a" yields ["a"].
        if (!TextUtils.isEmpty(hospital_label)){
            List<String> selects = new ArrayList<>();
            if (hospital_label.contains(",")){
                selects.addAll(Arrays.asList(hospital_label.split(",")));
            }else {
                selects.add(hospital_label);
            }
            Log.e("selects", "getView selects: "+new Gson().toJson(selects));
            LabelHospitalAdapter adapter=new LabelHospitalAdapter(mContext,selects);
            gridView.setAdapter(adapter);
        }
    }
}
