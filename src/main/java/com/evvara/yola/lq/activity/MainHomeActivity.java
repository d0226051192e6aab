/*
 * Runs the main period-tracking screen. A bottom bar of four item layouts switches tabs: home,
 * hospital and mine are fragments kept in a SparseArray keyed by tab index and switched by show
 * and hide, while the community item calls CommonUtil.navActionJump. During initViews it restores
 * fragments after the activity is recreated, sends server requests for period info, device
 * details, version check, app settings and the daily ad flag, and may open a notification or
 * location prompt, each limited by a time stored in shared preferences. The EventBus and
 * JMessageClient registrations made in initViews are removed in onDestroy. Bus events trigger new
 * settings and period requests, and each period result is republished as a sticky
 * PeriodHomeDataEvent.
 */
package com.evvara.yola.lq.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.api.BasicCallback;

import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evvara.lib_common.util.AppUtils;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.HomeApplication;
import com.evvara.yola.R;
import com.evvara.yola.activity.CommunityFragment;
import com.evvara.yola.activity.HospitalFragment;
import com.evvara.yola.activity.LoginActivity;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.event.LocationRequestEvent;
import com.evvara.yola.event.LoginSuccessEvent;
import com.evvara.yola.event.NextGuideEvent;
import com.evvara.yola.event.PeriodHomeDataEvent;
import com.evvara.yola.event.PeriodHomeInfoEvent;
import com.evvara.yola.event.TutorialScanUrlEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.bean.AppSetting;
import com.evvara.yola.lq.bean.PeriodHome;
import com.evvara.yola.lq.fragment.MainHomeFragment;
import com.evvara.yola.lq.fragment.MainMineFragment;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.lib_common.userinfo.UserInfoUtilKt;
import com.evvara.yola.tools.SharedPrefsUtil;
import com.alvorio.lib_base.util.NotificationUtilKt;
import com.alvorio.lib_base.view.TipDialog;
import com.evvara.yola.widget.UpdateDialog;
import com.orhanobut.logger.Logger;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.shape.CircleShape;
import com.sobot.chat.ZCSobotApi;
import com.taobao.sophix.SophixManager;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * 经期模块，主页面。
 */
public class MainHomeActivity extends BaseActivity {

    //是否有新版本
    public static boolean hasNewVersion; //静态变量，可全局使用。

    /**
     * The four bottom-bar items. For each item, child 0 and child 1 are set selected or unselected
     * together to mark the current tab.
     */
    private LinearLayout mHomeLayout;
    private LinearLayout mCommunityLayout;
    private LinearLayout mHospitalLayout;
    private LinearLayout mMineLayout;
    /**
     * Scan entry. A click checks the camera permission, and on first entry it is the target of the
     * Curtain guide.
     */
    private View mScanView;

    private ImageView mScanIv;
    /**
     * Filled from today_pailuan's label and days in getPeriodInfo, and hidden when the value is
     * empty.
     */
    private TextView mOvulationTagTv;
    private TextView mOvulationTv;

    /**
     * Holds items by tab index 0 to 3 in the order set by initItemLayouts, so selectFragment and
     * hideFragments can index it with the tab number.
     */
    private List<LinearLayout> mItemLayouts = new ArrayList<>();
    /**
     * Maps tab index to fragment. Entries come from selectFragment, or after recreation from each
     * fragment's "index" argument in restoreFragment. Only tabs created so far have entries.
     */
    private SparseArray<Fragment> mFragmentSparseArray = new SparseArray<>();

    /**
     * Written in onSaveInstanceState and read back in initViews, so the same tab is selected again
     * after recreation.
     */
    private int mCurrentTabIndex = 0; //默认首页显示
    public static MainHomeActivity activity;// 全局对象
    /**
     * Set true in initViews so that the first onResume after setup does not repeat the
     * getPeriodInfo call made there.
     */
    private boolean isFirst;

    @Override
    public int getLayoutId(){
        return R.layout.activity_main_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);//透明状态栏
        // Marks the main screen as alive on HomeApplication; onDestroy sets it back to false.
        HomeApplication.mainActivityExist = true; //首页存在标志：true
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives the default -1, which leaves the tab unchanged. Any other value
        // selects tab 0 and forwards the position to the home fragment.
        int position = intent.getIntExtra("home_position", -1);
        if (position != -1){
            selectFragment(0);
            // valueAt(0) returns the entry with the smallest key in the SparseArray; the
            // instanceof check guards the cast.
            Fragment fragment = mFragmentSparseArray.valueAt(0);
            if (fragment instanceof MainHomeFragment){
                ((MainHomeFragment) fragment).setPagePosition(position);
            }
        }
    }

    @Override
    public void initViews() {
        activity = this;//全局activity

        mHomeLayout = (LinearLayout) findViewById(R.id.home_layout);
        mCommunityLayout = (LinearLayout) findViewById(R.id.community_layout);
        mHospitalLayout = (LinearLayout) findViewById(R.id.hospital_layout);
        mMineLayout = (LinearLayout) findViewById(R.id.mine_layout);
        mScanView = findViewById(R.id.scan_view);

        mScanIv = findViewById(R.id.scan_iv);
        mOvulationTagTv = findViewById(R.id.ovulation_tag_tv);
        mOvulationTv = findViewById(R.id.ovulation_tv);

        //不可删除，activity被系统回收时
        if (savedInstanceState != null) {
            // 读取已加载Fragment索引
            mCurrentTabIndex = savedInstanceState.getInt("currentTabIndex");
            // 恢复Fragment
            restoreFragment();
        }
        // 初始化Item区域集合
        initItemLayouts();
        // 选择当前Tab
        selectFragment(mCurrentTabIndex);

        // Set just before the getPeriodInfo call below, so the onResume that follows setup skips a
        // second request.
        isFirst = true;
        getPeriodInfo();
        initMobile();
        initUpdate(); //版本更新

        //检查通知权限
        checkNotification();
        // Loads user info. loginSuccess calls this again when a LoginSuccessEvent arrives.
        UserInfoUtilKt.userInfoInit(this);
        // 此接口注册接收消息的广播，会在应用被停止前一直存在接收消息的能力。
        JMessageClient.registerEventReceiver(this);
        // Registering is required for the @Subscribe methods below to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        //checkIMConnected
        ZCSobotApi.checkIMConnected(getApplicationContext(), Globe.kefu_uid);

        // 网页跳转
        if (!TextUtils.isEmpty(HomeApplication.webUrl)) {
            // A pending web URL stored on HomeApplication is opened once in WebActivity under the
            // "key" extra. It is set to null afterwards so a later initViews does not open it
            // again.
            Intent intent = new Intent(MainHomeActivity.this,WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", HomeApplication.webUrl);
            intent.putExtras(bundle);
            startActivity(intent);
            HomeApplication.webUrl = null;
        }

        // 备孕广告，判断是否当天第一次显示
        if (!SharedPrefsUtil.getCommonValue(this, SharedPrefsUtil.KEY_AD_SHOW_TIME, "").equals(LocalDate.now().toString())){
            // 网络请求，今日是否显示备孕广告
            getAdShow();
        }

        // Runs on every setup and also through loadScanUrl when a TutorialScanUrlEvent arrives.
        getAppSetting();

        //第一次进入
        if (SharedPrefsUtil.getCommonValue(this, SharedPrefsUtil.KEY_FIRST_ENTRY, true)) {
            // The flag is written before the guide is shown, so the guide appears on first entry
            // only. On that first entry checkLocation is skipped; it runs on later entries.
            SharedPrefsUtil.putCommonValue(this, SharedPrefsUtil.KEY_FIRST_ENTRY, false);

            // Curtain highlights mScanView with a circular cutout and overlays view_guide_1.
            // Tapping its "layout" view dismisses the guide, and onDismiss posts NextGuideEvent on
            // the bus.
            new Curtain(this)
                    .with(mScanView)
                    .withShape(mScanView, new CircleShape())
                    .setTopView(R.layout.view_guide_1)
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide guide) {
                            guide.findViewByIdInTopView(R.id.layout).setOnClickListener(v -> guide.dismissGuide());
                        }

                        @Override
                        public void onDismiss(IGuide guide) {
                            EventBus.getDefault().post(new NextGuideEvent());
                        }
                    })
                    .show();

        }else {//checkLocation
            checkLocation();
        }
    }

    /**
     * Asks app/setting for the two tutorial URLs with a signed form. Each successful reply stores
     * the line URL. The scan page is downloaded only when its URL differs from the cached one or
     * the cached scan.html file is missing. Failures and no-network results are ignored.
     */
    private void getAppSetting(){
        long timestamp = System.currentTimeMillis()/1000L;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("setting_param", "tutorial_scan_url,tutorial_line_url");

        // The sign is computed from the map as filled so far, so it is put in after every other
        // field.
        params.put("sign", HttpUrlConstance.getSignToken(params));

        String url = HttpUrlConstance.getComptleUrl("app/setting");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                AppSetting appSetting = GsonUtil.getGson().fromJson(result, AppSetting.class);
                // Only status 0 with non-null data is acted on; any other reply leaves the stored
                // values untouched.
                if (appSetting.getStatus() == 0 && appSetting.getData() != null){

                    //缓存教程页面地址
                    SharedPrefsUtil.putValue(MainHomeActivity.this, SharedPrefsUtil.KEY_TUTORIAL_LINE_URL, appSetting.getData().getTutorial_line_url());

                    String url = SharedPrefsUtil.getValue(MainHomeActivity.this, SharedPrefsUtil.KEY_TUTORIAL_SCAN_URL, "");
                    // A changed URL is stored first and then its page is fetched, so the next run
                    // compares against the new URL.
                    if (!url.equals(appSetting.getData().getTutorial_scan_url())){

                        SharedPrefsUtil.putValue(MainHomeActivity.this, SharedPrefsUtil.KEY_TUTORIAL_SCAN_URL, appSetting.getData().getTutorial_scan_url());

                        //更新页面内容
                        getScanContent(appSetting.getData().getTutorial_scan_url());

                    }else {
                        // With an unchanged url, the page is fetched again only when scan.html is
                        // absent from the cache directory.
                        File file = new File(getCacheDir() + "/scan.html");
                        if (!file.exists()){
                            //页面内容不存在，重新下载
                            getScanContent(appSetting.getData().getTutorial_scan_url());
                        }
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String errorNoIntenet, String errorConnectServer) {

            }
        });
    }

    // 扫码页面内容
    private void getScanContent(String url){
        // Sends a GET to url with an empty parameter map and passes the body to
        // CommonUtil.saveHtml. Failures are ignored.
        HashMap<String, String> params = new HashMap<>();
        OkHttpRequestUtil.okGetFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // 存储页面内容到本地
                CommonUtil.saveHtml(MainHomeActivity.this, result);

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String errorNoIntenet, String errorConnectServer) {

            }
        });

    }

    /**
     * Called only when KEY_AD_SHOW_TIME does not hold today's date. A successful reply stores
     * today's date and whether ad_show equals 1, so the request is made at most once a day after
     * success. A failed request leaves the date unchanged, so the next setup asks again.
     */
    private void getAdShow(){
        long timestamp = System.currentTimeMillis()/1000L;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("setting_param", "ad_show");

        params.put("sign", HttpUrlConstance.getSignToken(params));

        String url = HttpUrlConstance.getComptleUrl("app/setting");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                AppSetting appSetting = GsonUtil.getGson().fromJson(result, AppSetting.class);
                if (appSetting.getStatus() == 0 && appSetting.getData() != null){
                    // LocalDate.toString gives the ISO yyyy-MM-dd form that initViews compares
                    // with LocalDate.now().toString().
                    SharedPrefsUtil.putCommonValue(MainHomeActivity.this, SharedPrefsUtil.KEY_AD_SHOW_TIME, LocalDate.now().toString());
                    SharedPrefsUtil.putCommonValue(MainHomeActivity.this, SharedPrefsUtil.KEY_AD_IS_SHOW, appSetting.getData().getAd_show() == 1);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String errorNoIntenet, String errorConnectServer) {

            }
        });
    }

    /**
     * 恢复Fragment
     */
    private void restoreFragment() {
        // 获得当前活动的Activity的FragmentManager
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // 获取所有已经加载的Fragments（即mFragmentManager管理的队列）
        List<Fragment> fragments = mFragmentManager.getFragments();

        // Only fragments that have an arguments bundle are kept, keyed by its "index" int. getInt
        // returns 0 when the key is absent, so such a fragment would be stored under tab 0.
        for (Fragment fragment : fragments) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                // 按参数中的索引放回
                mFragmentSparseArray.put(bundle.getInt("index"), fragment);
            }
        }
    }

    /**
     * 初始化ItemLayout布局
     */
    private void initItemLayouts() {
        // 先清空(防止重复)
        mItemLayouts.clear();

        // 添加(顺序和Tab索引保持一致)
        mItemLayouts.add(mHomeLayout);
        // Positions 0 to 3 must match the switch cases in selectFragment: home, community,
        // hospital, mine.
        mItemLayouts.add(mCommunityLayout);
        mItemLayouts.add(mHospitalLayout);
        mItemLayouts.add(mMineLayout);
    }

    /**
     * 利用Fragment的show()和hide()方法切换Fragment
     *
     */
    private void selectFragment(int index) {
        // 更新当前选中的索引
        mCurrentTabIndex = index;

        // All cached fragments are hidden and all items deselected first. Then the target is
        // shown, or created, added to main_container and cached. Example: on the first switch from
        // tab 0 to 3, tab 0's fragment is hidden, MainMineFragment is created with index 3, added
        // and stored under key 3, and mine_layout's two children are selected.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        Fragment fragment = mFragmentSparseArray.get(mCurrentTabIndex);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            // An index outside 0 to 3 creates nothing, so the transaction only hides fragments and
            // clears the selection.
            switch (index){
                case 0:
                    fragment = MainHomeFragment.newInstance(index);
                    break;

                case 1:
                    fragment = CommunityFragment.newInstance(index);
                    break;

                case 2:
                    fragment = HospitalFragment.newInstance(index);
                    break;

                case 3:
                    fragment = MainMineFragment.newInstance(index);
                    break;
            }

            if (fragment != null){
                transaction.add(R.id.main_container, fragment);
                mFragmentSparseArray.put(mCurrentTabIndex, fragment);
            }
        }

        // The bounds check stops an index with no item layout from throwing. Both children are
        // selected, matching how hideFragments clears them.
        if (mCurrentTabIndex < mItemLayouts.size()) {
            mItemLayouts.get(mCurrentTabIndex).getChildAt(0).setSelected(true);
            mItemLayouts.get(mCurrentTabIndex).getChildAt(1).setSelected(true);
        }

        // commitAllowingStateLoss lets the commit go through even after onSaveInstanceState has
        // run, for example when onNewIntent switches tabs; such a change can be missing from the
        // saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Hides every cached fragment, not just the one currently shown.
        for (int i = 0; i < mFragmentSparseArray.size(); i++) {
            fragmentTransaction.hide(mFragmentSparseArray.valueAt(i));
        }

        for (LinearLayout layout : mItemLayouts){
            layout.getChildAt(0).setSelected(false);
            layout.getChildAt(1).setSelected(false);
        }
    }

    @Override
    public void initListener() {
        // Tapping home while already on tab 0 resets the home fragment's page to position 0
        // instead of selecting the tab again.
        mHomeLayout.setOnClickListener((v)->{
            if (mCurrentTabIndex == 0){
                Fragment fragment = mFragmentSparseArray.valueAt(0);
                if (fragment instanceof MainHomeFragment){
                    ((MainHomeFragment) fragment).setPagePosition(0);
                }
            }else {
                selectFragment(0);
            }
        });

        mCommunityLayout.setOnClickListener(v -> {
            // This item does not call selectFragment(1); it calls navActionJump with "yanxuan", so
            // the tab does not change on this click.
            CommonUtil.navActionJump(this, "yanxuan", "");
        });

        mHospitalLayout.setOnClickListener(v -> selectFragment(2));
        mMineLayout.setOnClickListener(v -> selectFragment(3));
        mScanView.setOnClickListener(v -> {
            // If the camera permission is granted, the scan countdown screen opens. Otherwise the
            // request uses code 291, which onRequestPermissionsResult handles.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, ScanCountdownActivity.class));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 291);
            }
        });
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存当前Fragment索引
        outState.putInt("currentTabIndex", mCurrentTabIndex);
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    private Toast mToast;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms finish the activity. Example: a press at t=10000 shows
        // the toast and stores 10000. A press at 11500 gives 1500, which is not above 2000, so the
        // toast is cancelled and the activity finishes. A press at 12500 would instead give 2500
        // and show the toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                mToast = Toast.makeText(this, "再按一次退出程序",
                        Toast.LENGTH_LONG);
                mToast.show();
                exitTime = System.currentTimeMillis();
            } else {
                // mToast is set by the time this branch runs, because exitTime starts at 0 and the
                // first press always takes the branch above.
                mToast.cancel();
                finish();
            }

            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus and JMessageClient registrations made in initViews.
        EventBus.getDefault().unregister(this);
        HomeApplication.mainActivityExist = false;
        JMessageClient.unRegisterEventReceiver(this);

        //重启补丁
        if (SharedPrefsUtil.getCommonValue(this, SharedPrefsUtil.KEY_NEED_RESTART, false)){
            SharedPrefsUtil.putCommonValue(this, SharedPrefsUtil.KEY_NEED_RESTART, false);
            SophixManager.getInstance().killProcessSafely();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after setup only clears isFirst, because initViews has already
        // requested period info. Every later resume fetches it again.
        if (!isFirst){
            getPeriodInfo();
        }else {
            isFirst = false;
        }
    }

    @Subscribe
    public void loadScanUrl(TutorialScanUrlEvent event){
        // Runs the full app/setting request again, which downloads the scan page only if its URL
        // changed or the cached file is gone.
        getAppSetting();
    }

    @Subscribe
    public void periodHomeInfoEvent(PeriodHomeInfoEvent event){
        // Lets other screens ask for the ovulation views and the sticky period data to be
        // refreshed.
        getPeriodInfo();
    }

    /**
     * Posts the token and timestamp with a signature to menses/home, using getComptleUrl2 for the
     * URL. Each of the two ovulation texts is hidden when empty and shown with its value
     * otherwise. Failures are ignored.
     */
    private void getPeriodInfo(){
        long timestamp = System.currentTimeMillis()/1000L;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));

        params.put("sign", HttpUrlConstance.getSignToken(params));

        String url = HttpUrlConstance.getComptleUrl2("menses/home");
        OkHttpRequestUtil.okPostFormRequest(url, params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                PeriodHome periodHome = GsonUtil.getGson().fromJson(result, PeriodHome.class);
                PeriodHome.DataBean dataBean = periodHome.getData();

                // A non-zero status, null data or a missing today_pailuan leaves both views as
                // they were.
                if (periodHome.getStatus() == 0){
                    if (dataBean != null && dataBean.getToday_pailuan() != null){
                        if (TextUtils.isEmpty(periodHome.getData().getToday_pailuan().getLabel())){
                            mOvulationTagTv.setVisibility(View.GONE);
                        }else {
                            mOvulationTagTv.setVisibility(View.VISIBLE);
                            mOvulationTagTv.setText(periodHome.getData().getToday_pailuan().getLabel());
                        }

                        if (TextUtils.isEmpty(periodHome.getData().getToday_pailuan().getDays())){
                            mOvulationTv.setVisibility(View.GONE);
                        }else {
                            mOvulationTv.setVisibility(View.VISIBLE);
                            mOvulationTv.setText(periodHome.getData().getToday_pailuan().getDays());
                        }
                    }
                }

                // Posted whatever the status, so the event can carry null data. Because it is
                // sticky, subscribers that register later still receive the latest result.
                EventBus.getDefault().postSticky(new PeriodHomeDataEvent(dataBean));
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String errorNoIntenet, String errorConnectServer) {

            }
        });
    }

    private void checkLocation(){
        // If fine location is already granted, a location fix starts at once. Otherwise the
        // explanation screen opens at most once every three days.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            location();
        }else {
            // The default, now minus 259200000 ms (3 × 86400000), makes the first check pass the
            // >= test. Example: if the screen was last opened at day 0, a check at day 2 gives
            // 172800000, which is below the threshold, so nothing opens.
            long lastTime = SharedPrefsUtil.getLongValue(this, SharedPrefsUtil.KEY_LOCATION_REQUEST_TIME, System.currentTimeMillis() - 259200000);

            if (System.currentTimeMillis() - lastTime >= 3 * 86400000){
                // The time is stored before the screen opens, so the three-day wait starts whether
                // or not the user grants the permission.
                SharedPrefsUtil.putLongValue(this, SharedPrefsUtil.KEY_LOCATION_REQUEST_TIME, System.currentTimeMillis());
                PermissionRequestDialogActivity.toActivity(this, PermissionRequestDialogActivity.PermissionType.location);
            }
        }
    }

    @Subscribe
    public void locationRequest(LocationRequestEvent event){
        // Requests the permission with code 292. If it is granted, onRequestPermissionsResult
        // calls location.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 292);
    }

    private void checkNotification(){
        // Uses the same limit as checkLocation but for one day. The default, now minus 86400000,
        // passes the first time, and each later prompt needs at least 86400000 ms since the stored
        // time.
        if (!NotificationUtilKt.isNotificationEnabled(this)){
            long lastTime = SharedPrefsUtil.getLongValue(this, SharedPrefsUtil.KEY_NOTIFY_REQUEST_TIME, System.currentTimeMillis() - 86400000);

            if (System.currentTimeMillis() - lastTime >= 86400000){
                SharedPrefsUtil.putLongValue(this, SharedPrefsUtil.KEY_NOTIFY_REQUEST_TIME, System.currentTimeMillis());
                PermissionRequestDialogActivity.toActivity(this, PermissionRequestDialogActivity.PermissionType.notify);
            }
        }
    }

    private void location(){

        // Creates a new client on each call, with GPS on, bd09ll coordinates, a 1000 ms scan span
        // and address lookup.
        LocationClient locationClient = new LocationClient(this); //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000); //设置发起定位请求的间隔
        //是否需要地址信息
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);

        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                // Null fixes and server-error fixes are ignored and the client keeps scanning. The
                // first accepted fix is uploaded, then the listener is removed and the client
                // stopped, so at most one upload happens per call.
                if (null != location && location.getLocType() != BDLocation.TypeServerError) {

                    updateLocation(location);
                    locationClient.unRegisterLocationListener(this);
                    locationClient.stop();
                }
            }
        }); //注册监听函数

        locationClient.start();// 开始定位
    }


    /**
     * Handles IM login-state events; only user_logout gets a response. A dialog offers either to
     * quit to LoginActivity or to log back into IM with credentials stored under keys built from
     * the current token.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        Logger.d("用户登录状态变更事件");
        LoginStateChangeEvent.Reason reason = event.getReason();
        Logger.d(reason.name());
        switch (reason) {
            case user_logout:
                new TipDialog(this)
                        .setTitle("账号下线")
                        .setMsg("您的账号已在其他设备登录")
                        .setMsgGravity(Gravity.CENTER)
                        .setCancelText("退出")
                        .setSureText("重新登录")
                        .setDialogListener(new TipDialog.DialogListener() {
                            @Override
                            public void onSure() {
                                // If either stored value is empty, no IM login is attempted.
                                String jgUsername = SharedPrefsUtil.getValue(getApplicationContext(), "jg_username_" + Globe.usertoken, null);
                                String jgPassword = SharedPrefsUtil.getValue(getApplicationContext(), "jg_password_" + Globe.usertoken, null);

                                if (!TextUtils.isEmpty(jgUsername) && !TextUtils.isEmpty(jgPassword)) {
                                    JMessageClient.login(jgUsername, jgPassword, new BasicCallback() {
                                        @Override
                                        public void gotResult(int i, String s) {
                                            Logger.d(i + s);
                                            // Result 0 is a successful login, after which the
                                            // conversation list is loaded.
                                            if (i == 0) {
                                                Logger.d("jg im login success");
                                                JMessageClient.getConversationList();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                                // Finishes this screen, blanks the token, calls
                                // SharedPrefsUtil.clear, logs out of IM, then starts
                                // LoginActivity.
                                finish();
                                Globe.usertoken = "";
                                SharedPrefsUtil.clear(getApplicationContext());
                                JMessageClient.logout();
                                startActivity(new Intent(MainHomeActivity.this, LoginActivity.class));
                            }
                        })
                        .show();

                break;
        }
    }

    private void updateLocation(BDLocation location){
        // A null token or a fix without an address string means nothing is sent. Otherwise
        // coordinates and address parts are posted with a signature and the reply is ignored.
        if (Globe.usertoken == null){
            return;
        }

        if (TextUtils.isEmpty(location.getAddrStr())){
            return;
        }

        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("location_lat", String.valueOf(location.getLatitude()));
        params.put("location_lon", String.valueOf(location.getLongitude()));
        params.put("location_country", location.getCountry());
        params.put("location_province", location.getProvince());
        params.put("location_city", location.getCity());
        params.put("location_city_code", location.getCityCode());
        params.put("location_district", location.getDistrict());
        params.put("location_town", location.getTown());
        params.put("location_street", location.getStreet());
        params.put("location_address", location.getAddrStr());
        params.put("location_desc", location.getLocationDescribe());
        params.put("sign", HttpUrlConstance.getSignToken(params));

        String tapioUrl = HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_USER_LOCATION);
        OkHttpRequestUtil.okPostFormRequest(tapioUrl,
                params,
                new OkHttpRequestUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                    }

                    @Override
                    public void requestNoNet(String errorNoIntenet, String errorConnectServer) {
                    }
                });
    }


    /**
     * Sends device details on every initViews: OS name and release, app version, model, brand, the
     * YOLA_CHANNEL meta-data value, an empty user_device_token and the Umeng push registration id,
     * signed like the other requests. The reply is ignored.
     */
    private void initMobile() {
        long timestamp = System.currentTimeMillis() / 1000;

        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(timestamp));
        params.put("token", Globe.usertoken);
        params.put("device_system", "android");
        params.put("device_system_version", Build.VERSION.RELEASE);
        params.put("device_app_version", AppUtils.getVersionName(this));
        params.put("device_model", Build.MODEL);
        params.put("device_brand", Build.BRAND);
        params.put("device_channel", AppUtils.getAppMetaData(this, "YOLA_CHANNEL"));
        params.put("user_device_token", "");
        params.put("umeng_device_token", PushAgent.getInstance(this).getRegistrationId());
        params.put("sign", HttpUrlConstance.getSignToken(params));

        String tapioUrl = HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_DEVICE_SAVE);
        OkHttpRequestUtil.okPostFormRequest(tapioUrl,
                params,
                new OkHttpRequestUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                    }

                    @Override
                    public void requestNoNet(String errorNoIntenet, String errorConnectServer) {
                    }
                });
    }

    private void initUpdate() {
        // Reset before each check. It becomes true only when onRequestVersionSuccess finds a newer
        // version.
        hasNewVersion = false;
        int versionCode = AppUtils.getVersionCode(this);
        long timestamp = System.currentTimeMillis() / 1000;

        // The raw map is filled and signed, then copied into HttpParams for the checker library to
        // post.
        HashMap map2 = new HashMap<>();
        map2.put("type", Globe.VER_TYPE);
        map2.put("version_number", versionCode + "");
        map2.put("timestamp", String.valueOf(timestamp));
        map2.put("sign", HttpUrlConstance.getSignToken(map2));
        HttpParams map = new HttpParams();
        map.putAll(map2);

        DownloadBuilder downloadBuilder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestMethod(HttpRequestMethod.POST)
                .setRequestParams(map)
                .setRequestUrl(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_SITE_VERSION))
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        // Returning null means no update is shown. Returning UIData leads to the
                        // custom dialog built below. Any parse exception is caught and ends in
                        // null.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            String datString = jsonObject.getString("data");
                            JSONObject dataObject = new JSONObject(datString);
                            boolean versionMust = false;

                            // 当后台移除最新版本信息的时候，为空
                            if (!datString.equals("null")) {
                                // Example: with installed versionCode 40 and server version_number
                                // 42, the check passes, hasNewVersion becomes true and UIData is
                                // built. With version_number 40 or lower, null is returned and no
                                // dialog appears.
                                int versionNumber = dataObject.getInt("version_number");
                                String versionXsNumber = dataObject.getString("version_xs_number");
                                int versionMustInt = dataObject.getInt("version_must");
                                // Any non-zero version_must makes the update mandatory.
                                versionMust = versionMustInt != 0;

                                downloadBuilder.setNewestVersionCode(versionNumber);

                                if (versionNumber <= versionCode) {
                                    return null;
                                }
                            }
                            hasNewVersion = true;
                            String updateUrl = dataObject.optString("version_url");
                            UIData uiData = UIData.create().setDownloadUrl(updateUrl).setTitle("有啦邀请您体验新版本").setContent(dataObject.optString("version_changelog"));
                            // The mandatory flag travels in the version bundle to
                            // getCustomVersionDialog, which passes it to UpdateDialog.
                            uiData.getVersionBundle().putBoolean("isMust", versionMust);
                            if (versionMust) {
                                //强制更新回退调用
                                downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                                    @Override
                                    public void onShouldForceUpdate() {
                                        //点击强制更新回退调用
                                        MainHomeActivity.super.finish();
                                    }
                                });
                            }
                            return uiData;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                    }
                });
        // The APK goes into the cache directory. The trailing slash is needed because
        // onCommitClick appends the APK name directly to this path.
        downloadBuilder.setDownloadAPKPath(MainHomeActivity.this.getCacheDir().getAbsolutePath() + "/");
        //下载中提醒用户消息是否显示
        downloadBuilder.setShowNotification(true);
        // Progress shows only as a notification, with no downloading dialog and no foreground
        // service.
        downloadBuilder.setShowDownloadingDialog(false);
        downloadBuilder.setRunOnForegroundService(false);

        downloadBuilder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                UpdateDialog updateDialog = new UpdateDialog(context, versionBundle.getVersionBundle().getBoolean("isMust"));
                TextView title = updateDialog.findViewById(R.id.tv_title);
                TextView info = updateDialog.findViewById(R.id.tv_update_info);
                title.setText(versionBundle.getTitle());
                info.setText(versionBundle.getContent());
                return updateDialog;
            }
        });

        downloadBuilder.setReadyDownloadCommitClickListener(new CommitClickListener() {
            @Override
            public void onCommitClick() {
                // The path is the download directory, then the APK name, then ".apk". The toast
                // appears only when that file is not yet there, which means a download is
                // starting.
                File file = new File(downloadBuilder.getDownloadAPKPath() + downloadBuilder.getApkName() + ".apk");
                // 安装包不存在时提示开始下载
                if (!file.exists()) {
                    Toast.makeText(MainHomeActivity.this, "开始下载...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts the request; every builder setting above must be in place before this call.
        downloadBuilder.executeMission(MainHomeActivity.this);
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent event){
        // Reloads user info after a LoginSuccessEvent.
        UserInfoUtilKt.userInfoInit(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 291:
                // A camera denial that arrives within 1000 ms of the previous result opens the
                // explanation screen instead of asking again. This stops the re-request below from
                // repeating immediately.
                boolean granted = permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!granted && System.currentTimeMillis() - lastTime < 1000){
                    PermissionRequestDialogActivity.toActivity(this, PermissionRequestDialogActivity.PermissionType.camera);
                }else {
                    // Example: a denial at t=5000 with lastTime 0 stores 5000 and asks again. If
                    // the system answers denied at t=5300, 300 ms later, the explanation screen
                    // opens instead of a third request. A grant at any time stores the time and
                    // opens the scan screen.
                    lastTime = System.currentTimeMillis();
                    if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        startActivity(new Intent(this, ScanCountdownActivity.class));
                    }else {
                        //再次请求权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 291);
                    }
                }
                break;
            case 292:
                // A granted location permission starts one location fix and upload; a denial does
                // nothing more.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    location();
                }
                break;
        }
    }

    /**
     * Time of the last camera result handled by the re-request branch. It starts at 0, so the
     * first result never counts as a quick repeat.
     */
    private long lastTime;
}
