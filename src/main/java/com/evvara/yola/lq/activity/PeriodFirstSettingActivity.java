/*
 * Collects a first cycle setup (cycle length, period length, last period start date, age and
 * planning time) through pickers, then posts it to the menses-setting endpoint and opens the home
 * screen on success. Each picker callback writes both a label and a matching field, and
 * saveSetting reads only the fields, never the labels. The int fields use 0 and the string fields
 * null or empty to mean not chosen, and saveSetting checks for that before sending. The loading
 * dialog stays up from the send until one of the three network callbacks runs.
 */
package com.evvara.yola.lq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.lib_common.view.BottomItemSelectView;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.fragment.PeriodSelectFragment;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.TimeUtil;
import com.evvara.yola.tools.ToastUtils;
import com.alvorio.lib_base.view.LoadingDialog;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class PeriodFirstSettingActivity extends BaseActivity {
    private ImageView mBackIv;
    private ConstraintLayout mCircleLayout;
    private ConstraintLayout mDurationLayout;
    private ConstraintLayout mEndPeriodLayout;
    private ConstraintLayout mAgeLayout;
    private ConstraintLayout mTimeLayout;
    private TextView mCircleTv;
    private TextView mDurationTv;
    private TextView mEndPeriodTv;
    private TextView mAgeTv;
    private TextView mTimeTv;
    private TextView mSaveTv;
    /**
     * Cycle length in days. It stays 0 until the picker returns a value; mDuration and mAge follow
     * the same 0-means-unset rule.
     */
    private int mCircle;
    private int mDuration;
    private int mAge;
    /**
     * Planning-time label exactly as displayed, one of the four item strings, sent unchanged as
     * cost_time.
     */
    private String mTime;
    /**
     * Last period start date as formatted by TimeUtil.getDate_y_M_d; null until the date picker
     * submits.
     */
    private String mEndTime;
    private LoadingDialog mLoadingDialog;
    private Switch mRegularSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_period_first_setting;
    }

    @Override
    public void initViews() {
        mBackIv = (ImageView) findViewById(R.id.back_btn);
        mCircleLayout = (ConstraintLayout) findViewById(R.id.circle_layout);
        mDurationLayout = (ConstraintLayout) findViewById(R.id.duration_layout);
        mEndPeriodLayout = (ConstraintLayout) findViewById(R.id.end_period_layout);
        mAgeLayout = (ConstraintLayout) findViewById(R.id.age_layout);
        mTimeLayout = (ConstraintLayout) findViewById(R.id.time_layout);
        mSaveTv = (TextView) findViewById(R.id.save_tv);
        mCircleTv = (TextView) findViewById(R.id.circle_tv);
        mDurationTv = (TextView) findViewById(R.id.duration_tv);
        mEndPeriodTv = (TextView) findViewById(R.id.end_period_tv);
        mAgeTv = (TextView) findViewById(R.id.age_tv);
        mTimeTv = (TextView) findViewById(R.id.time_tv);
        mRegularSwitch = (Switch) findViewById(R.id.regular_switch);

        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initListener() {
        mBackIv.setOnClickListener(view -> {
            finish();
        });

        mCircleLayout.setOnClickListener(view -> {
            // With no choice yet, the fragment receives 28 in place of the unset 0. After a pick,
            // the stored value is passed back so the picker reopens on it.
            PeriodSelectFragment fragment = PeriodSelectFragment.newInstance(
                    "月经周期", mCircle == 0 ? 28 : mCircle, 20, 99, "天");
            fragment.setOnDaySelectListener(day -> {
                mCircleTv.setText(day + " 天");
                mCircle = day;
            });
            fragment.show(getSupportFragmentManager(), "circle");
        });
        mDurationLayout.setOnClickListener(view -> {
            PeriodSelectFragment fragment = PeriodSelectFragment.newInstance(
                    "月经天数", mDuration == 0 ? 5 : mDuration, 2, 15, "天");
            fragment.setOnDaySelectListener(day -> {
                mDurationTv.setText(day + " 天");
                mDuration = day;
            });
            fragment.show(getSupportFragmentManager(), "duration");
        });
        mEndPeriodLayout.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            // The picker starts from the date the label currently shows, so the label text must
            // stay in a format TimeUtil.yyyy_MM_dd_2_date can parse.
            calendar.setTimeInMillis(TimeUtil.yyyy_MM_dd_2_date(mEndPeriodTv.getText().toString()).getTime());
            // The submit callback stores the date as text in both mEndTime and the label. setType
            // shows only the year, month and day columns, so only a date is picked.
            new TimePickerBuilder(this, (date, v) -> {
                mEndTime = TimeUtil.getDate_y_M_d(date.getTime());
                mEndPeriodTv.setText(mEndTime);
            })
                    .setCancelColor(getResources().getColor(R.color.color_black))
                    .setSubmitColor(getResources().getColor(R.color.color_black))
                    .setLineSpacingMultiplier(2.0f)
                    .setContentTextSize(18)
                    .setDate(calendar)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build()
                    .show();
        });
        mAgeLayout.setOnClickListener(view -> {
            PeriodSelectFragment fragment = PeriodSelectFragment.newInstance(
                    "您的年龄", mAge == 0 ? 35 : mAge, 12, 60, "岁");
            fragment.setOnDaySelectListener(day -> {
                mAgeTv.setText(day + " 岁");
                mAge = day;
            });
            fragment.show(getSupportFragmentManager(), "age");
        });
        mTimeLayout.setOnClickListener(view -> {
            // A new bottom sheet is built on every tap, and the tapped item's text itself becomes
            // mTime.
            BottomItemSelectView selectView = new BottomItemSelectView(this);
            selectView.setShowTitle(false)
                    .setItems("半年", "一年", "两年", "两年以上")
                    .setItemClickListener((position, name) -> {
                        mTime = name;
                        mTimeTv.setText(mTime);
                    }).show();
        });

        mSaveTv.setOnClickListener(view -> {
            saveSetting();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Checks the fields in on-screen order and stops at the first missing one with its own toast,
     * so only one prompt shows per tap. The request goes out only when all five are set.
     */
    private void saveSetting() {
        if (mCircle == 0) {
            ToastUtils.showShortToast(this, "请选择月经周期");
            return;
        }
        if (mDuration == 0) {
            ToastUtils.showShortToast(this, "请选择月经天数");
            return;
        }
        if (TextUtils.isEmpty(mEndTime)) {
            ToastUtils.showShortToast(this, "请选择末次月经时间");
            return;
        }
        if (mAge == 0) {
            ToastUtils.showShortToast(this, "请选择您的年龄");
            return;
        }
        if (TextUtils.isEmpty(mTime)) {
            ToastUtils.showShortToast(this, "请选择备孕时长");
            return;
        }

        mLoadingDialog.show();

        // Seconds, not milliseconds: 12,345 ms gives 12.
        long stamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(stamp));
        params.put("token", Globe.usertoken);
        params.put("menses_start_date", mEndTime);
        params.put("menses_days", String.valueOf(mDuration));
        params.put("menses_cycle", String.valueOf(mCircle));
        // Luteal phase length is always sent as 14; nothing on this screen changes it.
        params.put("luteal_days", "14");
        // A checked switch maps to "1" and an unchecked one to "2".
        params.put("is_regular", mRegularSwitch.isChecked() ? "1" : "2");
        if (mAge != 0) {
            params.put("user_age", String.valueOf(mAge));
        }
        if (!TextUtils.isEmpty(mTime)) {
            params.put("cost_time", mTime);
        }
        // The sign is computed from the map as filled so far, so any field put after this line
        // would not be passed to getSignToken.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance
                .APP_INTERFACE_MENSES_SETTING), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mLoadingDialog.dismiss();
                JSONObject jb = new JSONObject(result);
                int status = jb.getInt("status");
                // Only status 0 leaves the screen. Any other status just closes the loading dialog
                // and keeps the entered values for another try.
                if (status == 0) {
                    startActivity(new Intent(PeriodFirstSettingActivity.this, MainHomeActivity.class));
                    finish();
                }
            }

            // Failure and no-network only dismiss the dialog; the user sees no message and can tap
            // save again.
            @Override
            public void requestFailure(Request request, IOException e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void requestNoNet(String respCode, String respMsg) {
                mLoadingDialog.dismiss();
            }
        });
    }
}
