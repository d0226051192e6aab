/*
 * Shows a month calendar of menstrual periods with a record panel for the selected day, and sends
 * every change to the server as a signed form post. getPeriod loads the settings and the list of
 * start/end pairs into the static fields of CalendarUtil. onCalendarChange and the period switch
 * both read that list, and notifyCalendar repaints after each change. onCalendarChange also keeps
 * the selected day in mCurrentCalendar and reloads its panel through getDateInfo. The switch edits
 * the shared list in place before calling addLog, updateLog or deleteLog, and the ids that addLog
 * writes back are the ones later update and delete calls send.
 */
package com.evvara.yola.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.utils.CalendarUtil;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.activity.PaperRecordActivity;
import com.evvara.yola.lq.activity.PermissionRequestDialogActivity;
import com.evvara.yola.lq.activity.ScanCountdownActivity;
import com.evvara.yola.lq.bean.AddLoveResponse;
import com.evvara.yola.lq.bean.PeriodDateInfo;
import com.evvara.yola.lq.fragment.BaiDaiSelectFragment;
import com.evvara.yola.lq.fragment.LoveRecordFragment;
import com.evvara.yola.lq.fragment.NoteInputFragment;
import com.evvara.yola.lq.fragment.SymptomSelectFragment;
import com.evvara.yola.lq.fragment.TemperatureInputFragment;
import com.evvara.yola.lq.fragment.TimeSelectFragment;
import com.evvara.yola.model.PeriodLog;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.tools.TimeUtil;
import com.evvara.yola.tools.ToastUtils;
import com.evvara.yola.widget.MultipleStatusView;
import com.evvara.yola.widget.PeriodCalendarPainter;
import com.alvorio.lib_base.view.TipDialog;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * Implements the calendar's change listener itself, so selection changes arrive in
 * onCalendarChange. The view fields are bound once in initViews, and the state fields below are
 * shared by the click handlers and the network callbacks.
 */
public class PeriodCalendarActivity extends BaseActivity implements OnCalendarChangedListener {

    /**
     * Switches between the loading, content, error and no-network screens while getPeriod runs,
     * and its retry button calls getPeriod again.
     */
    private MultipleStatusView mStatusView;
    private FrameLayout mTodayLayout;
    private FrameLayout mPreMonthLayout;
    private FrameLayout mNextMonthLayout;
    private TextView mDateTv;
    private TextView mBackTodayTv;
    /**
     * Shown instead of mBottomBarGroup when the selected day is after today, and hidden otherwise;
     * onCalendarChange makes that choice.
     */
    private LinearLayout mFeatureLayout;
    private ConstraintLayout mLoveLayout;
    /**排卵试纸*/
    private ConstraintLayout mPaperLayout;
    private ConstraintLayout mTemperatureLayout;
    private ConstraintLayout mBaiDaiLayout;
    private ConstraintLayout mSymptomLayout;
    private ConstraintLayout mNoteLayout;
    private ImageView mLoveAddIv;
    private ImageView mPageAddIv;
    private ImageView mTemperatureAddIv;
    /**白带*/
    private ImageView mBaiDaiAddIv;
    private ImageView mSymptomsAddIv;
    private ImageView mNoteAddIv;
    TextView mLoveTimeTv;
    TextView mLoveCountTv;
    private TextView mPageValueTv;
    private TextView mPageCountTv;
    private TextView mTemperatureValueTv;
    private TextView mBaiDaiValueTv;
    private TextView mSymptomsValueTv;
    private TextView mNoteValueTv;
    /**
     * Its checked state follows the selected day's marks as set by onCalendarChange. The click
     * handler sometimes sets it back, because a click has already flipped a Switch before its
     * listener runs.
     */
    private Switch mPeriodSwitch;
    /**
     * The switch handler reads this text back to decide whether an unmarked day becomes the end of
     * a period ("大姨妈走了") or a new start.
     */
    private TextView mPeriodTv;
    private Miui10Calendar mCalendar;
    private TextView mPeriodSetTv;
    /**
     * Shown for today and earlier days and hidden for later ones, always the opposite of
     * mFeatureLayout.
     */
    private Group mBottomBarGroup;
    /**
     * The pair most recently added by the switch. addLog's callback writes the server's
     * menses_log_id into both entries of the pair this held when the request was sent.
     */
    private LocalDate[] mAddCalendars;
    private ImageView mBackIv;
    private ImageView mFeelingEmotionIv1;
    private ImageView mFeelingEmotionIv2;
    private ImageView mFeelingEmotionIv3;
    private ImageView mFeelingEmotionIv4;


    /**
     * Window in days used when matching a day to a nearby period start. It starts at 10 and is
     * reset to max(period_duration, 10), so a 7-day duration gives 10 and a 12-day duration gives
     * 12.
     */
    private int mMaxDay = 10;//大姨妈最大持续天数
    /**
     * The selected day, set only in onCalendarChange, so it is null until the calendar reports its
     * first selection. The switch handler changes its mark flags and times in place.
     */
    private LocalDate mCurrentCalendar;
    /**
     * Set to true in initViews so the first onResume only clears it. The first panel load then
     * comes from onCalendarChange.
     */
    private boolean isFirst;
    /**
     * Captured once in initViews and compared field by field in onCalendarChange to place the
     * today button and the layout for future days.
     */
    private LocalDate mToDayDate;

    private Gson mGson = new Gson();

    @Override
    public int getLayoutId() {
        return R.layout.activity_period_calendar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * Binds the views and sets up the calendar: single selection with a day checked by default,
     * month view, the period painter, and this activity as the change listener. Registering the
     * listener here is what makes onCalendarChange fill in mCurrentCalendar.
     */
    @Override
    public void initViews() {
        mBackIv = findViewById(R.id.back_btn);
        mStatusView = findViewById(R.id.status_view);
        mTodayLayout = findViewById(R.id.today_layout);
        mPreMonthLayout = findViewById(R.id.pre_month_layout);
        mNextMonthLayout = findViewById(R.id.next_month_layout);
        mDateTv = findViewById(R.id.date_tv);
        mBackTodayTv = findViewById(R.id.back_today_btn);
        mFeatureLayout = findViewById(R.id.feature_layout);
        mBottomBarGroup = findViewById(R.id.bottom_group);
        mPeriodSwitch = findViewById(R.id.period_switch);
        mPeriodTv = findViewById(R.id.period_tv);
        mCalendar = findViewById(R.id.calendar);
        mPeriodSetTv = findViewById(R.id.period_set_tv);
        mLoveAddIv = findViewById(R.id.love_add_iv);
        mPageAddIv = findViewById(R.id.pager_add_iv);
        mTemperatureAddIv = findViewById(R.id.temperature_add_iv);
        mBaiDaiAddIv = findViewById(R.id.baidai_add_iv);
        mSymptomsAddIv = findViewById(R.id.symptoms_add_iv);
        mNoteAddIv = findViewById(R.id.note_add_iv);
        mLoveTimeTv = findViewById(R.id.love_time_tv);
        mLoveCountTv = findViewById(R.id.love_count_tv);
        mPageValueTv = findViewById(R.id.pager_value_tv);
        mPageCountTv = findViewById(R.id.pager_count_tv);
        mTemperatureValueTv = findViewById(R.id.temperature_value_tv);
        mBaiDaiValueTv = findViewById(R.id.baidai_value_tv);
        mSymptomsValueTv = findViewById(R.id.symptoms_value_tv);
        mNoteValueTv = findViewById(R.id.note_value_tv);
        mFeelingEmotionIv1 = findViewById(R.id.feeling_emotion_iv1);
        mFeelingEmotionIv2 = findViewById(R.id.feeling_emotion_iv2);
        mFeelingEmotionIv3 = findViewById(R.id.feeling_emotion_iv3);
        mFeelingEmotionIv4 = findViewById(R.id.feeling_emotion_iv4);
        mLoveLayout = findViewById(R.id.love_layout);
        mPaperLayout = findViewById(R.id.pager_layout);
        mTemperatureLayout = findViewById(R.id.temperature_layout);
        mBaiDaiLayout = findViewById(R.id.baidai_layout);
        mSymptomLayout = findViewById(R.id.symptoms_layout);
        mNoteLayout = findViewById(R.id.note_layout);

        isFirst = true;
        mToDayDate = LocalDate.now();
        mCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        mCalendar.setCalendarState(CalendarState.MONTH);
        mCalendar.setCalendarPainter(new PeriodCalendarPainter(this));
        mCalendar.setOnCalendarChangedListener(this);
    }

    /**
     * Wires the navigation buttons, the period switch and each record row. The row handlers post
     * values for whatever day mCurrentCalendar holds when they fire.
     */
    @Override
    public void initListener() {

        mBackIv.setOnClickListener(v->finish());
        //重试按钮点击
        mStatusView.setOnRetryClickListener(v -> getPeriod());

        //经期设置入口
        mPeriodSetTv.setOnClickListener(v -> startActivityForResult(new Intent(this, MensesReSettingActivity.class),1));
        //回到今天
        mTodayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendar.toToday();
            }
        });
        // Does the same as the today layout. Selecting today runs onCalendarChange, which then
        // hides the today layout.
        mBackTodayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendar.toToday();
            }
        });
        //上个月
        mPreMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendar.toLastPager();
            }
        });
        //下个月
        mNextMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendar.toNextPager();
            }
        });

        //经期开关
        mPeriodSwitch.setOnClickListener(new View.OnClickListener() {
            // Each branch decides from the day's marks, not from the switch's new state. The
            // branches are tried in order: period end, period start, inside a period, then
            // unmarked, and the unmarked case splits on the label text.
            @Override
            public void onClick(View v) {
                // Returns when no day has been selected yet.
                if (mCurrentCalendar == null){return;}

                //当天已是经期截止日,提醒用户
                if (mCurrentCalendar.isPeriodEnd){
                    // Undoes the flip caused by the click, because an end day stays marked.
                    mPeriodSwitch.setChecked(true);
                    new TipDialog(PeriodCalendarActivity.this)
                            .setMsgGravity(Gravity.CENTER)
                            .setCancelButtonVisible(false)
                            .setMsg("当前已是大姨妈截止日,修改可选择其他日期设置").show();
                    return;
                }

                //当天已标记为经期起始日,点击则删除该经期
                if (mCurrentCalendar.isPeriodStart){
                    // Removes the pair whose start timestamp equals this day's periodStartTime.
                    // The break stops at the first match, so at most one pair is removed.
                    Iterator<LocalDate[]> iterator = CalendarUtil.period_calendar_list.iterator();
                    while (iterator.hasNext()){
                        LocalDate[] item = iterator.next();
                        if ((item[0].getTimestamp() == mCurrentCalendar.periodStartTime)){
                            iterator.remove();
                            break;
                        }
                    }

                    // The local pair is gone before the server answers. deleteLog only logs the
                    // reply or shows a toast.
                    deleteLog(mCurrentCalendar.menses_log_id);

                    // Clearing the day's marks and then repainting removes the whole range from
                    // the calendar at once.
                    mCurrentCalendar.clearScheme();

                    mCalendar.notifyCalendar();
                    return;
                }

                //当天标记为经期
                if (mCurrentCalendar.isPeriod){
                    // Uses the same lookup by start timestamp as above. The matching pair gets
                    // this day as its new end, and the server record keeps its id and receives the
                    // new end date.
                    Iterator<LocalDate[]> iterator = CalendarUtil.period_calendar_list.iterator();
                    LocalDate[] period_item;
                    while (iterator.hasNext()){
                        period_item = iterator.next();
                        if ((period_item[0].getTimestamp() == mCurrentCalendar.periodStartTime)){
                            mCurrentCalendar.clearScheme();
                            mCurrentCalendar.isPeriodEnd = true;
                            mCurrentCalendar.periodEndTime = mCurrentCalendar.getTimestamp();
                            period_item[1] = mCurrentCalendar;

                            updateLog(period_item[0].menses_log_id,period_item[0].toString(),mCurrentCalendar.toString());

                            mCalendar.notifyCalendar();
                            break;
                        }
                    }
                    return;
                }

                //当天未标记经期
                if ("大姨妈走了".equals(mPeriodTv.getText().toString())){//当前状态显示已走
                    // In its last branch onCalendarChange sets this label when the day lies within
                    // mMaxDay-1 days after some start, so this branch makes the day the end of the
                    // nearest earlier period. The loop keeps the smallest positive gap. With
                    // starts 20 days and 3 days before the day, it picks the one 3 days before. A
                    // start at the same timestamp gives a gap of 0 and is skipped.
                    long duration = 0;//当前日期减去经期日,获取其中与当前日期最近的经期间隔
                    int position = 0;
                    for (int i = 0;i < CalendarUtil.period_calendar_list.size();i++) {
                        long time_difference = mCurrentCalendar.getTimestamp() - CalendarUtil.period_calendar_list.get(i)[0].getTimestamp();
                        if (time_difference > 0) {//剔除小于0的情况,比如上个月
                            if (duration == 0) {
                                duration = time_difference;
                            } else {
                                duration = Math.min(duration, time_difference);
                            }
                            if (duration == time_difference) {
                                position = i;//记录最小的index
                            }
                        }
                    }

                    // The chosen pair gets this day as its end, both in the shared list and on the
                    // server under the start's log id.
                    mCurrentCalendar.clearScheme();
                    mCurrentCalendar.isPeriodEnd = true;
                    mCurrentCalendar.periodEndTime = mCurrentCalendar.getTimestamp();
                    CalendarUtil.period_calendar_list.get(position)[1] = mCurrentCalendar;

                    LocalDate period_start_calendar = CalendarUtil.period_calendar_list.get(position)[0];
                    updateLog(period_start_calendar.menses_log_id,period_start_calendar.toString(),mCurrentCalendar.toString());

                    mCalendar.notifyCalendar();
                    return;
                }else {
                    // Here the day may start a period. The loop looks for the nearest later start.
                    // duration is seeded from the first pair's gap, so if no later start is
                    // nearer, position stays 0. With starts 30 days before and 4 days after, i=0
                    // gives duration 30 days and i=1 gives 4 days, so position becomes 1.
                    long duration = 0;
                    int position = 0;
                    for (int i = 0; i < CalendarUtil.period_calendar_list.size(); i++) {
                        long time_difference = mCurrentCalendar.getTimestamp() - CalendarUtil.period_calendar_list.get(i)[0].getTimestamp();
                        if (i == 0) duration = Math.abs(time_difference);
                        if (time_difference < 0) {
                            duration = Math.min(duration, Math.abs(time_difference));
                            if (duration == Math.abs(time_difference)) {
                                position = i;
                            }
                        }
                    }
                    // Holds the chosen start minus this day, so a later start gives a positive
                    // value; -1 stands for an empty list.
                    long day = -1;
                    if (CalendarUtil.period_calendar_list.size() > 0) {
                        day = CalendarUtil.period_calendar_list.get(position)[0].getTimestamp() - mCurrentCalendar.getTimestamp();
                    }
                    //如果跟先前经期设置的日期相差小于大姨妈最大日期,询问是否覆盖
                    if (day != -1 && day <= mMaxDay * DateUtils.DAY_IN_MILLIS && day > -mMaxDay * DateUtils.DAY_IN_MILLIS) {
                        // The dialog appears when that start is at most mMaxDay days after this
                        // day, or less than mMaxDay days before it. With mMaxDay 10 and a start 4
                        // days later, day is 4 days and the dialog offers to move that start here.
                        // Until the user confirms, the click's flip is undone.
                        mPeriodSwitch.setChecked(false);
                        LocalDate originStartDate = CalendarUtil.period_calendar_list.get(position)[0];
                        int finalPosition = position;
                        new TipDialog(PeriodCalendarActivity.this)
                                .setMsgGravity(Gravity.CENTER)
                                .setMsg("近期已设置" + originStartDate.toString()
                                        + "为经期开始日期，确定提前至" + mCurrentCalendar.toString() + "？")
                                .setDialogListener(new TipDialog.DialogListener() {
                                    @Override
                                    public void onSure() {
                                        // Moves the existing pair's start to this day in place,
                                        // keeping its end unless the clip below applies.
                                        mCurrentCalendar.clearScheme();
                                        mCurrentCalendar.isPeriodStart = true;
                                        mCurrentCalendar.periodStartTime = mCurrentCalendar.getTimestamp();
                                        CalendarUtil.period_calendar_list.get(finalPosition)[0] = mCurrentCalendar;

                                        //之前经期截止日跟修改后的经期开始日如果间隔超过大姨妈最大天数,只保留间隔为最大天数的日期为经期截止日
                                        if (CalendarUtil.period_calendar_list.get(finalPosition)[1].getTimestamp() - mCurrentCalendar.getTimestamp() > (mMaxDay-1)*DateUtils.DAY_IN_MILLIS){
                                            // With mMaxDay 10, a new start on day 0 and an old end
                                            // on day 12 give a gap of 12 days, which is over 9, so
                                            // the end becomes day 9.
                                            LocalDate new_end_calendar = LocalDate.fromDateFields(new Date(mCurrentCalendar.getTimestamp()+(mMaxDay-1)*DateUtils.DAY_IN_MILLIS));
                                            CalendarUtil.period_calendar_list.get(finalPosition)[1] = new_end_calendar;
                                        }

                                        // The new start takes over the log id, so later updates
                                        // and deletes through this day reach the same server
                                        // record.
                                        mCurrentCalendar.menses_log_id = originStartDate.menses_log_id;

                                        //调用修改经期接口 将原log_id 传入统一修改为此日期
                                        updateLog(originStartDate.menses_log_id,mCurrentCalendar.toString(),CalendarUtil.period_calendar_list.get(finalPosition)[1].toString());

                                        mCalendar.notifyCalendar();

                                        //更新完后才表明用户是手动设置经期开始的
                                        mPeriodSwitch.setChecked(true);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                }).show();
                    } else {
                        // No start is near enough, so a new pair is built with this day marked as
                        // its start.
                        mAddCalendars = new LocalDate[2];
                        mCurrentCalendar.clearScheme();
                        mCurrentCalendar.isPeriodStart = true;
                        mCurrentCalendar.periodStartTime = mCurrentCalendar.getTimestamp();
                        mAddCalendars[0] = mCurrentCalendar;

                        // The end comes from period_duration: 7 puts the end 6 days after the
                        // start, which covers 7 days counted inclusively.
                        LocalDate period_end_calendar = LocalDate.fromDateFields(new Date(mCurrentCalendar.getTimestamp() + (CalendarUtil.period_duration - 1) * DateUtils.DAY_IN_MILLIS));

                        mAddCalendars[1] = period_end_calendar;
                        // Appended before addLog runs. The server id is filled into this same
                        // array later, in addLog's callback.
                        CalendarUtil.period_calendar_list.add(mAddCalendars);

                        //调用添加经期接口
                        addLog(mAddCalendars[0].toString(),mAddCalendars[1].toString());

                        mCalendar.notifyCalendar();
                    }
                }
            }
        });
        //爱爱记录
        mLoveLayout.setOnClickListener(v -> {
            // Opens the record list for the selected day. Its delete callback reports the
            // remaining count and the latest time, and a count of 0 hides both labels.
            LoveRecordFragment fragment = LoveRecordFragment.newInstance(mCurrentCalendar.toString());
            fragment.setListener(new LoveRecordFragment.OnDeleteListener() {
                @Override
                public void onDelete(int count, String time) {
                    if (count == 0){
                        mLoveCountTv.setVisibility(View.GONE);
                        mLoveTimeTv.setVisibility(View.GONE);
                    }else {
                        mLoveCountTv.setVisibility(View.VISIBLE);
                        mLoveTimeTv.setVisibility(View.VISIBLE);
                        mLoveCountTv.setText(count + "次");
                        mLoveTimeTv.setText(TimeUtil.HH_mm_ss_2_HH_mm(time));
                    }
                }
            });
            fragment.show(getSupportFragmentManager(),"love_record");
        });
        mLoveAddIv.setOnClickListener(v -> {
            // The picker starts on the selected day with the present hour, minute and second, so a
            // record added for a past day uses the present time of day.
            Calendar current = Calendar.getInstance();

            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(mCurrentCalendar.getTimestamp());
            time.set(Calendar.HOUR_OF_DAY,current.get(Calendar.HOUR_OF_DAY));
            time.set(Calendar.MINUTE,current.get(Calendar.MINUTE));
            time.set(Calendar.SECOND,current.get(Calendar.SECOND));

            TimeSelectFragment fragment = TimeSelectFragment.newInstance(time.getTimeInMillis());
            // The picked time is formatted and posted by addLove, which refreshes the count labels
            // from the reply.
            fragment.setOnTimeSelectListener(time1 -> addLove(TimeUtil.getDate_yyyy_MM_dd_HH_mm_ss(time1)));
            fragment.show(getSupportFragmentManager(),"love");
        });
        //白带
        mBaiDaiLayout.setOnClickListener(v -> {
            // The current label text is passed in as the starting selection. A chosen value
            // replaces the label, hides the add icon and is posted with type "baidai".
            BaiDaiSelectFragment fragment = BaiDaiSelectFragment.newInstance(mBaiDaiValueTv.getText().toString());
            fragment.setListener(value -> {
                mBaiDaiValueTv.setText(value);
                mBaiDaiValueTv.setVisibility(View.VISIBLE);
                mBaiDaiAddIv.setVisibility(View.GONE);
                addPeriodNote("baidai",value);
            });
            fragment.show(getSupportFragmentManager(),"baidai");
        });
        //排卵试纸记录
        mPaperLayout.setOnClickListener(v->PaperRecordActivity.toActivity(this,0));
        //排卵试纸录入
        mPageAddIv.setOnClickListener(v -> {
            // Scanning needs the camera. Without the permission it asks using request code 291,
            // which onRequestPermissionsResult matches.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                startActivity(new Intent(this, ScanCountdownActivity.class));
            }else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},291);
            }
        });
        //体温
        mTemperatureLayout.setOnClickListener(v -> {
            // The unit is stripped before the value is passed in, so the label "36.5℃" becomes
            // "36.5". The returned value is shown with the unit again and posted without it.
            TemperatureInputFragment fragment = TemperatureInputFragment.newInstance(mTemperatureValueTv.getText().toString().replace("℃", ""));
            fragment.setOnTimeSelectListener(value -> {
                mTemperatureValueTv.setVisibility(View.VISIBLE);
                mTemperatureValueTv.setText(value + "℃");
                mTemperatureAddIv.setVisibility(View.GONE);
                addPeriodNote("temperature",value);
            });
            fragment.show(getSupportFragmentManager(),"temperature");
        });

        //症状
        mSymptomLayout.setOnClickListener(v -> {
            // Only the value label is updated here, and the add icon is left as it is. The value
            // is posted with type "symptoms".
            SymptomSelectFragment fragment = SymptomSelectFragment.newInstance(mSymptomsValueTv.getText().toString());
            fragment.setListener(value -> {
                mSymptomsValueTv.setText(value);
                mSymptomsValueTv.setVisibility(View.VISIBLE);
                addPeriodNote("symptoms",value);
            });
            fragment.show(getSupportFragmentManager(),"symptom");
        });
        //笔记
        mNoteLayout.setOnClickListener(v -> {
            // A saved note replaces the label, hides the add icon and is posted with type
            // "remark".
            NoteInputFragment fragment = NoteInputFragment.newInstance(mNoteValueTv.getText().toString());
            fragment.setOnNoteListener(value -> {
                mNoteValueTv.setText(value);
                mNoteValueTv.setVisibility(View.VISIBLE);
                mNoteAddIv.setVisibility(View.GONE);
                addPeriodNote("remark",value);
            });
            fragment.show(getSupportFragmentManager(),"note");
        });

        //心情
        mFeelingEmotionIv1.setOnClickListener(v -> {
            resetFeeling();
            mFeelingEmotionIv1.setSelected(!mFeelingEmotionIv1.isSelected());
            mFeelingEmotionIv1.setImageResource(mFeelingEmotionIv1.isSelected() ? R.drawable.ic_feeling_emotion1_light:R.drawable.ic_feeling_emotion1);
            addPeriodNote("feeling","1");
        });

        mFeelingEmotionIv2.setOnClickListener(v -> {
            resetFeeling();
            mFeelingEmotionIv2.setSelected(!mFeelingEmotionIv2.isSelected());
            mFeelingEmotionIv2.setImageResource(mFeelingEmotionIv2.isSelected() ? R.drawable.ic_feeling_emotion2_light:R.drawable.ic_feeling_emotion2);
            addPeriodNote("feeling","2");
        });

        mFeelingEmotionIv3.setOnClickListener(v -> {
            resetFeeling();
            mFeelingEmotionIv3.setSelected(!mFeelingEmotionIv3.isSelected());
            mFeelingEmotionIv3.setImageResource(mFeelingEmotionIv3.isSelected() ? R.drawable.ic_feeling_emotion3_light:R.drawable.ic_feeling_emotion3);
            addPeriodNote("feeling","3");
        });

        mFeelingEmotionIv4.setOnClickListener(v -> {
            resetFeeling();
            mFeelingEmotionIv4.setSelected(!mFeelingEmotionIv4.isSelected());
            mFeelingEmotionIv4.setImageResource(mFeelingEmotionIv4.isSelected() ? R.drawable.ic_feeling_emotion4_light:R.drawable.ic_feeling_emotion4);
            addPeriodNote("feeling","4");
        });
    }

    /**
     * Time in milliseconds of the last camera permission result that got past the quick-denial
     * check; it is 0 until the first such result.
     */
    private long lastTime;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 291){
            // A denial arriving less than 1 second after the previous result opens
            // PermissionRequestDialogActivity instead of asking again. Without this, the
            // re-request after a denial could repeat with no prompt. lastTime starts at 0, so the
            // first result always passes.
            boolean granted = permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!granted && (System.currentTimeMillis() - lastTime) < 1000){//小于1秒
                PermissionRequestDialogActivity.toActivity(this, PermissionRequestDialogActivity.PermissionType.camera);
                return;
            }

            lastTime = System.currentTimeMillis();

            // A grant opens the scanner. Otherwise the request is repeated, and its result comes
            // back into this method.
            if (permissions.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startActivity(new Intent(this, ScanCountdownActivity.class));
            }else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},291);
            }
        }
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Loads the period settings and logs. The day panel is loaded separately for each selected
     * day.
     */
    @Override
    public void initData() {
        getPeriod();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the settings screen opened from mPeriodSetTv. The returned values
        // replace the shared CalendarUtil settings, defaulting to 7 and 28 when an extra is
        // missing. mMaxDay is recomputed by the same rule getPeriod uses, and the calendar is then
        // repainted.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK){
                if (data != null) {
                    CalendarUtil.period_duration = data.getIntExtra("menses_days", 7);
                    CalendarUtil.period_cycle = data.getIntExtra("menses_cycle", 28);
                    mMaxDay = Math.max(CalendarUtil.period_duration, 10);
                    mCalendar.notifyCalendar();
                }
            }
        }
    }

    /**
     * Later resumes, such as coming back from another screen, reload the selected day's panel so
     * that values recorded elsewhere show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst && mCurrentCalendar != null){
            getDateInfo(mCurrentCalendar.toString());
        }else {
            isFirst = false;
        }
    }

    /**
     * Runs on each selection change, including those caused by toToday and page turns. It updates
     * the month title, requests the day's panel and stores the day. It then sets the today button,
     * the layout for future days, and the switch and label from the day's marks.
     */
    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int position, int pages, LocalDate localDateTime, DateChangeBehavior dateChangeBehavior) {
        mDateTv.setText(localDateTime.toString("yyyy年MM月"));
        getDateInfo(localDateTime.toString());


        mCurrentCalendar = localDateTime;
        // Turned off first; the mark checks below turn it back on for start and end days.
        mPeriodSwitch.setChecked(false);

        if (localDateTime.getYear() == mToDayDate.getYear()
                && localDateTime.getMonthOfYear() == mToDayDate.getMonthOfYear()
                && localDateTime.getDayOfMonth() == mToDayDate.getDayOfMonth()){
            mTodayLayout.setVisibility(View.INVISIBLE);
        }else {
            mTodayLayout.setVisibility(View.VISIBLE);
        }

        //今天之后的日期只显示功能区
        if (!(localDateTime.getYear() <= mToDayDate.getYear() && (localDateTime.getYear() < mToDayDate.getYear() || localDateTime.getMonthOfYear() <= mToDayDate.getMonthOfYear())
                && (localDateTime.getYear() < mToDayDate.getYear() || localDateTime.getMonthOfYear() < mToDayDate.getMonthOfYear() || localDateTime.getDayOfMonth() <= mToDayDate.getDayOfMonth()))) {
            // The condition inside the negation is true when the day is on or before today,
            // comparing year, then month, then day. This branch therefore runs only for days after
            // today.
            mBottomBarGroup.setVisibility(View.GONE);
            mFeatureLayout.setVisibility(View.VISIBLE);
        } else {
            mBottomBarGroup.setVisibility(View.VISIBLE);
            mFeatureLayout.setVisibility(View.GONE);
        }

        if (localDateTime.isPeriodStart){
            mPeriodTv.setText("大姨妈来了");
            mPeriodSwitch.setChecked(true);
        }else if (localDateTime.isPeriodEnd){
            mPeriodTv.setText("大姨妈走了");
            mPeriodSwitch.setChecked(true);
        }else if (localDateTime.isPeriod){
            mPeriodTv.setText("大姨妈走了");
            mPeriodSwitch.setChecked(false);
        }else {
            // For an unmarked day, the label tells whether the day lies within mMaxDay-1 days
            // after any start. With mMaxDay 10, a day 9 days after a start matches and the method
            // returns. If no pair matches, the last pass leaves "大姨妈来了". An empty list leaves the
            // previous text.
            for (LocalDate[] item:CalendarUtil.period_calendar_list){
                long start = item[0].getTimestamp();
                long current = localDateTime.getTimestamp();
                if (current-start >= 0 && current-start <= (mMaxDay-1)*DateUtils.DAY_IN_MILLIS){
                    mPeriodTv.setText("大姨妈走了");
                    return;
                }
                mPeriodTv.setText("大姨妈来了");
            }
        }
    }


    //获取经期记录
    private void getPeriod(){
        // Fetches the settings, all start/end pairs and a list of dates, then repaints and jumps
        // to today. The status view shows loading until a reply with status 0 arrives, and shows
        // error or no-network otherwise.
        mStatusView.showLoading();

        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", Globe.usertoken);
        maps.put("timestamp", String.valueOf(timestamp));
        // sign is computed from the entries already in the map, so a parameter added after this
        // line would not be covered by it. Every request below keeps the same order.
        maps.put("sign", HttpUrlConstance.getSignToken(maps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("menses/info"),maps,new OkHttpRequestUtil.DataCallBack(){

            @Override
            public void requestSuccess(String result) throws Exception {
                PeriodLog response = mGson.fromJson(result, PeriodLog.class);
                if (response.getStatus() == 0){
                    PeriodLog.DataBean data = response.getData();
                    if (data == null){return;}

                    if (data.getMenses() != null){
                        // The durations arrive as strings and are parsed, and mMaxDay gets the
                        // same max(duration, 10) rule as in onActivityResult.
                        CalendarUtil.period_duration = Integer.parseInt(data.getMenses().getMenses_days());
                        CalendarUtil.period_cycle = Integer.parseInt(data.getMenses().getMenses_cycle());
                        mMaxDay =  Math.max(CalendarUtil.period_duration,10);
                    }
                    if (data.getMensesLogs() != null){
                        // The list is rebuilt and replaces the shared one whole. Both dates of a
                        // pair carry the record's id, which the switch handler later sends.
                        List<LocalDate[]> list = new ArrayList<>();
                        for (PeriodLog.DataBean.MensesLogsBean bean:data.getMensesLogs()){
                            LocalDate start_date = LocalDate.parse(bean.getMenses_begin_date());
                            LocalDate end_date = LocalDate.parse(bean.getMenses_end_date());
                            start_date.menses_log_id = bean.getMenses_log_id();
                            end_date.menses_log_id = bean.getMenses_log_id();
                            list.add(new LocalDate[]{start_date,end_date});
                        }
                        CalendarUtil.period_calendar_list = list;
                    }
                    if (data.getMenses_dates() != null){
                        // Dates go into CalendarUtil.map keyed by their string form, so a repeated
                        // date overwrites the same key.
                        for (String date:data.getMenses_dates()){
                            LocalDate localDate = LocalDate.parse(date);
                            CalendarUtil.map.put(localDate.toString(),localDate);
                        }
                    }
                    mCalendar.notifyCalendar();
                    mCalendar.postDelayed(()->mCalendar.toToday(),100);//延迟跳到今天,确保在notify后调用

                    //切换到主界面
                    if (mStatusView.getViewStatus() != 0){
                        mStatusView.showContent();
                    }
                }else {
                    mStatusView.showError();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mStatusView.showError();
            }

            @Override
            public void requestNoNet(String errorUrl, String result) {
                mStatusView.showNoNetwork();
            }
        });

    }

    //添加爱爱记录
    private void addLove(String time){
        // Posts one record at the given time. On success the count and last-time labels are taken
        // from the reply; on a failed status the server's message is shown.
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", Globe.usertoken);
        maps.put("timestamp",String.valueOf(timestamp));
        maps.put("love_time", time);
        maps.put("sign", HttpUrlConstance.getSignToken(maps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("menses/addlove"),maps,new OkHttpRequestUtil.DataCallBack(){

            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                AddLoveResponse response = GsonUtil.getGson().fromJson(result, AddLoveResponse.class);
                if (response.getStatus() == 0 && response.getData() != null){
                    mLoveCountTv.setVisibility(View.VISIBLE);
                    mLoveTimeTv.setVisibility(View.VISIBLE);
                    // Formats the count with the default locale, so a count of 3 shows as "记录3次".
                    mLoveCountTv.setText(String.format(Locale.getDefault(),"记录%d次",response.getData().getLove_count()));
                    mLoveTimeTv.setText(TimeUtil.HH_mm_ss_2_HH_mm(response.getData().getLove_last_time()));
                }else {
                    ToastUtils.showShortToast(PeriodCalendarActivity.this,response.getMessage());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"添加失败");
            }

            @Override
            public void requestNoNet(String errorUrl, String result) {
            }
        });
    }

    //添加经期记录
    private void addLog(String beginDate,String endDate){
        // Sends the new pair's dates. The switch handler has already appended the pair to the
        // shared list.
        final LocalDate[] addCalendars = mAddCalendars;
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", Globe.usertoken);
        maps.put("timestamp",String.valueOf(timestamp));
        maps.put("menses_begin_date", beginDate);
        maps.put("menses_end_date",endDate);
        maps.put("sign", HttpUrlConstance.getSignToken(maps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("menses/addlog"),maps,new OkHttpRequestUtil.DataCallBack(){

            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);

                JSONObject response = new JSONObject(result);
                // optInt returns 0 when "status" is absent, so a reply without that field is
                // handled as a success.
                if (response.optInt("status") == 0){
                    JSONObject data = response.optJSONObject("data");
                    if (data == null){return;}
                    // addCalendars is the same array object appended to period_calendar_list, so
                    // the id written here is what later update and delete calls read from the
                    // list.
                    addCalendars[0].menses_log_id = data.getString("menses_log_id");
                    addCalendars[1].menses_log_id = data.getString("menses_log_id");
                }else {
                    ToastUtils.showShortToast(PeriodCalendarActivity.this,response.optString("message"));
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"添加经期失败");
            }

            @Override
            public void requestNoNet(String errorUrl, String result) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"请检查网络连接");
            }
        });
    }

    //删除经期记录
    private void deleteLog(String log_id){
        // Only logs the reply; the local list was already changed before this call.
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", Globe.usertoken);
        maps.put("timestamp",String.valueOf(timestamp));
        maps.put("menses_log_id", log_id);
        maps.put("sign", HttpUrlConstance.getSignToken(maps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("menses/deletelog"),maps,new OkHttpRequestUtil.DataCallBack(){

            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"删除经期失败");
            }

            @Override
            public void requestNoNet(String errorUrl, String result) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"请检查网络连接");
            }
        });
    }

    //更新经期记录
    private void updateLog(String log_id,String beginDate,String endDate){
        // log_id selects the server record, and the two dates replace its range. The reply is only
        // logged.
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", Globe.usertoken);
        maps.put("timestamp",String.valueOf(timestamp));
        maps.put("menses_log_id",log_id);
        maps.put("menses_begin_date", beginDate);
        maps.put("menses_end_date",endDate);
        maps.put("sign", HttpUrlConstance.getSignToken(maps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("menses/updatelog"),maps,new OkHttpRequestUtil.DataCallBack(){

            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"更新经期失败");
            }

            @Override
            public void requestNoNet(String errorUrl, String result) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"请检查网络连接");
            }
        });
    }

    //获取指定日期信息
    private void getDateInfo(String menses_date){
        // Loads the records stored for one date and redraws each row of the panel from them. A
        // failed status or missing data returns without touching the panel. Missing menses_data
        // clears every row.
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", Globe.usertoken);
        maps.put("timestamp",String.valueOf(timestamp));
        maps.put("menses_date",menses_date);
        maps.put("sign", HttpUrlConstance.getSignToken(maps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("menses/dateinfo"),maps,new OkHttpRequestUtil.DataCallBack(){

            @Override
            public void requestSuccess(String result) throws Exception {
                PeriodDateInfo info = GsonUtil.getGson().fromJson(result, PeriodDateInfo.class);
                PeriodDateInfo.DataBean data = info.getData();

                if (info.getStatus() != 0 || data == null){
                    return;
                }

                PeriodDateInfo.DataBean.MensesDataBean bean = data.getMenses_data();
                if (bean == null){
                    mLoveCountTv.setVisibility(View.INVISIBLE);
                    mLoveTimeTv.setVisibility(View.INVISIBLE);
                    mLoveCountTv.setText(null);
                    mLoveTimeTv.setText(null);

                    mPageCountTv.setVisibility(View.INVISIBLE);
                    mPageValueTv.setVisibility(View.INVISIBLE);
                    mPageCountTv.setText(null);
                    mPageValueTv.setText(null);

                    mTemperatureValueTv.setVisibility(View.INVISIBLE);
                    mTemperatureAddIv.setVisibility(View.VISIBLE);
                    mTemperatureValueTv.setText(null);

                    mBaiDaiValueTv.setVisibility(View.GONE);
                    mBaiDaiValueTv.setText(null);
                    mBaiDaiAddIv.setVisibility(View.VISIBLE);

                    mSymptomsValueTv.setVisibility(View.INVISIBLE);
                    mSymptomsValueTv.setText(null);

                    resetFeeling();

                    mNoteValueTv.setVisibility(View.GONE);
                    mNoteAddIv.setVisibility(View.VISIBLE);
                    mNoteValueTv.setText(null);

                    return;
                }

                // Counts arrive as strings. "0" hides the count and time labels; any other value
                // shows "N次" together with the last time passed through TimeUtil.HH_mm_ss_2_HH_mm.
                if ("0".equals(bean.getLove_count())){
                    mLoveCountTv.setVisibility(View.INVISIBLE);
                    mLoveTimeTv.setVisibility(View.INVISIBLE);
                    mLoveCountTv.setText(null);
                    mLoveTimeTv.setText(null);
                }else {
                    mLoveCountTv.setVisibility(View.VISIBLE);
                    mLoveTimeTv.setVisibility(View.VISIBLE);
                    mLoveCountTv.setText(bean.getLove_count() + "次");
                    mLoveTimeTv.setText(TimeUtil.HH_mm_ss_2_HH_mm(bean.getLove_last_time()));
                }

                if ("0".equals(bean.getOvulate_count())){
                    mPageCountTv.setVisibility(View.INVISIBLE);
                    mPageValueTv.setVisibility(View.INVISIBLE);
                    mPageCountTv.setText(null);
                    mPageValueTv.setText(null);
                }else {
                    mPageCountTv.setVisibility(View.VISIBLE);
                    mPageValueTv.setVisibility(View.VISIBLE);
                    mPageCountTv.setText(bean.getOvulate_count() + "次");
                    // The last test-strip value is shown as the server sent it.
                    mPageValueTv.setText(bean.getOvulate_last_value());
                }

                // The temperature is compared as a number, so "0" and "0.0" both count as not
                // recorded.
                if (Double.parseDouble(bean.getTemperature()) == 0){
                    mTemperatureValueTv.setVisibility(View.INVISIBLE);
                    mTemperatureValueTv.setText(null);
                    mTemperatureAddIv.setVisibility(View.VISIBLE);
                }else {
                    mTemperatureValueTv.setVisibility(View.VISIBLE);
                    mTemperatureAddIv.setVisibility(View.GONE);
                    mTemperatureValueTv.setText(bean.getTemperature() + "℃");
                }

                if (TextUtils.isEmpty(bean.getBaidai())){
                    mBaiDaiValueTv.setVisibility(View.GONE);
                    mBaiDaiValueTv.setText(null);
                    mBaiDaiAddIv.setVisibility(View.VISIBLE);
                }else {
                    mBaiDaiValueTv.setVisibility(View.VISIBLE);
                    mBaiDaiAddIv.setVisibility(View.GONE);
                    mBaiDaiValueTv.setText(bean.getBaidai());
                }

                if (TextUtils.isEmpty(bean.getSymptoms())){
                    mSymptomsValueTv.setVisibility(View.INVISIBLE);
                    mSymptomsValueTv.setText(null);
                }else {
                    mSymptomsValueTv.setVisibility(View.VISIBLE);
                    mSymptomsValueTv.setText(bean.getSymptoms());
                }

                // resetFeeling runs first, so only the icon matching the stored value is lit, and
                // any other value leaves all four plain. Only the image is set here, not the
                // selected state.
                resetFeeling();
                switch (bean.getFeeling()){
                    case "1":
                        mFeelingEmotionIv1.setImageResource(R.drawable.ic_feeling_emotion1_light);
                        break;
                    case "2":
                        mFeelingEmotionIv2.setImageResource(R.drawable.ic_feeling_emotion2_light);
                        break;
                    case "3":
                        mFeelingEmotionIv3.setImageResource(R.drawable.ic_feeling_emotion3_light);
                        break;
                    case "4":
                        mFeelingEmotionIv4.setImageResource(R.drawable.ic_feeling_emotion4_light);
                        break;
                }

                if (TextUtils.isEmpty(bean.getRemark())){
                    mNoteValueTv.setVisibility(View.GONE);
                    mNoteAddIv.setVisibility(View.VISIBLE);
                    mNoteValueTv.setText("");
                }else {
                    mNoteValueTv.setVisibility(View.VISIBLE);
                    mNoteAddIv.setVisibility(View.GONE);
                    mNoteValueTv.setText(bean.getRemark());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"更新经期失败");
            }

            @Override
            public void requestNoNet(String errorUrl, String result) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"请检查网络连接");
            }
        });
    }

    //添加经期记事信息
    private void addPeriodNote(String type,String value){
        // Posts one value of the given type for mCurrentCalendar as it is when the call is made.
        // The row callbacks above use the types baidai, temperature, symptoms, remark and feeling.
        // The reply is only logged.
        long timestamp = System.currentTimeMillis()/1000;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("token", Globe.usertoken);
        maps.put("menses_date", mCurrentCalendar.toString());
        maps.put("menses_type",type);
        maps.put("menses_value", value);
        maps.put("timestamp",String.valueOf(timestamp));
        maps.put("sign", HttpUrlConstance.getSignToken(maps));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("menses/addinfo"),maps,new OkHttpRequestUtil.DataCallBack(){

            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"添加失败");
            }

            @Override
            public void requestNoNet(String errorUrl, String result) {
                ToastUtils.showShortToast(PeriodCalendarActivity.this,"请检查网络连接");
            }
        });
    }

    /**
     * Unselects all four mood icons and shows their plain images. It runs before each mood tap and
     * on each panel load.
     */
    private void resetFeeling(){
        mFeelingEmotionIv1.setSelected(false);
        mFeelingEmotionIv2.setSelected(false);
        mFeelingEmotionIv3.setSelected(false);
        mFeelingEmotionIv4.setSelected(false);
        mFeelingEmotionIv1.setImageResource(R.drawable.ic_feeling_emotion1);
        mFeelingEmotionIv2.setImageResource(R.drawable.ic_feeling_emotion2);
        mFeelingEmotionIv3.setImageResource(R.drawable.ic_feeling_emotion3);
        mFeelingEmotionIv4.setImageResource(R.drawable.ic_feeling_emotion4);
    }
}
