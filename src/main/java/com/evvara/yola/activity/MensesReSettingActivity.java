/*
 * Lets the user view and change their menstrual cycle length and period length, then saves both to
 * the server. initData fetches the current values; each picker dialog writes its choice into a
 * field and its label. saveSetting refuses zero values, posts a signed form, and on status 0
 * returns the server's values with RESULT_OK and closes. Any exit goes through the overridden
 * finish, which sets Globe.IS_NEW_USER to 2.
 */
package com.evvara.yola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.handmark.pulltorefresh.library.ShowToast;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.fragment.PeriodSelectFragment;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.ToastUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class MensesReSettingActivity extends BaseActivity{
    private ImageView mBackBtn;
    private ConstraintLayout mCircleLayout,mDurationLayout;
    private TextView mCircleTv,mDurationTv;
    private TextView mSaveTv;
    /**
     * Cycle and period lengths in days; 0 means no value has been loaded or chosen yet, and
     * saveSetting rejects that.
     */
    private int mCircle,mDuration;//周期天数，和月经天数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menses_re_setting;
    }

    @Override
    public void initViews() {
        mBackBtn = findViewById(R.id.back_btn);
        mCircleLayout = findViewById(R.id.circle_layout);
        mDurationLayout = findViewById(R.id.duration_layout);
        mCircleTv = findViewById(R.id.circle_tv);
        mDurationTv = findViewById(R.id.duration_tv);
        mSaveTv = findViewById(R.id.save_tv);
    }

    @Override
    public void initListener() {
        mBackBtn.setOnClickListener(view ->finish());
        mCircleLayout.setOnClickListener(view -> {

            // Opens the picker on the current cycle length, or on 28 when mCircle is still 0. The
            // chosen value updates both the label and mCircle.
            int data = mCircle == 0 ? 28 :mCircle;
            PeriodSelectFragment fragment = PeriodSelectFragment.newInstance("月经周期", data, 20, 99, "天");
            fragment.setOnDaySelectListener(data1 -> {
                mCircleTv.setText(data1 + " 天");
                mCircle = data1;
            });
            fragment.show(getSupportFragmentManager(), "circle");
        });
        mDurationLayout.setOnClickListener(view -> {
            // Same pattern for the period length, falling back to 5 days when nothing is set.
            int data = mDuration == 0 ? 5 :mDuration;

            PeriodSelectFragment fragment = PeriodSelectFragment.newInstance("月经天数", data, 2, 15, "天");
            fragment.setOnDaySelectListener(data12 -> {
                mDurationTv.setText(data12 + " 天");
                mDuration = data12;
            });
            fragment.show(getSupportFragmentManager(), "duration");
        });
        mSaveTv.setOnClickListener(view -> saveSetting());
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void processClick(View view) {

    }

    private void getData(){
        // Signs the timestamp (in seconds) and token before adding "sign", the same way
        // LoginActivity does.
        long ts = System.currentTimeMillis()/1000;
        HashMap<String,String> map = new HashMap<>();
        map.put("timestamp",String.valueOf(ts));
        map.put("token",Globe.usertoken);
        map.put("sign",HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_MENSES_DETAIL), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject json = new JSONObject(result).optJSONObject("data");
                // Does nothing if the response has no "data" object, so both fields keep their
                // current values.
                if (json == null) return;
                String circle = json.optString("menses_cycle");
                String duration = json.optString("menses_days");
                // optString returns "" for a missing key, and parsing that throws. The exception
                // is caught, so a bad cycle leaves both values unchanged. A bad period length
                // keeps the new cycle but the old period length, and the labels then show those
                // values, e.g. "0天".
                try {
                    mCircle = Integer.parseInt(circle);
                    mDuration = Integer.parseInt(duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mCircleTv.setText(mCircle +"天");
                mDurationTv.setText(mDuration +"天");
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String errorCode, String message) {

            }
        });
    }

    @Override
    public void finish() {
        // Every way out of this screen, including the back button and a successful save, sets
        // IS_NEW_USER to 2. That keeps LoginActivity's new-user branch, which checks for 1, from
        // firing again.
        Globe.IS_NEW_USER = 2;
        super.finish();
    }

    //保存设置
    private void saveSetting(){
        // Both values must be non-zero before any request is sent; each missing one gets its own
        // toast.
        if (mCircle == 0){
            ToastUtils.showShortToast(this,"请选择月经周期天数");
            return;
        }
        if (mDuration == 0){
            ToastUtils.showShortToast(this,"请选择月经天数");
            return;
        }
        long ts = System.currentTimeMillis()/1000;
        HashMap<String,String> map = new HashMap<>();
        map.put("timestamp",String.valueOf(ts));
        map.put("token",Globe.usertoken);
        map.put("menses_cycle",String.valueOf(mCircle));
        map.put("menses_days",String.valueOf(mDuration));
        map.put("sign",HttpUrlConstance.getSignToken(map));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_MENSES_SETTING), map, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject json = new JSONObject(result);
                // The server's message is shown whatever the status; only status 0 goes on to
                // return a result.
                ShowToast.ShowLongtoast(MensesReSettingActivity.this, json.getString("message"));
                if (json.getInt("status") != 0) return;
                Intent i = new Intent();
                // Returns the values as echoed in the server's "data" object, not the local
                // fields, so the caller sees what was actually stored.
                i.putExtra("menses_days", json.optJSONObject("data").optInt("menses_days"));
                i.putExtra("menses_cycle", json.optJSONObject("data").optInt("menses_cycle"));
                MensesReSettingActivity.this.setResult(RESULT_OK, i);
                finish();
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(MensesReSettingActivity.this,"保存失败，请检查网络");
            }

            @Override
            public void requestNoNet(String errorCode, String message) {
                ToastUtils.showShortToast(MensesReSettingActivity.this,"保存失败，请检查网络");
            }
        });
    }
}
