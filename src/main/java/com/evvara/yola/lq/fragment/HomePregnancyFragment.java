/*
 * Drives a home screen that shows promotional banners, paged shortcut actions, a scrolling
 * headline strip, a recommended-news list and a panel of today's period, intimacy and discharge
 * records. On creation it fills the first three from LitePal tables cached by an earlier run, then
 * requests fresh homepage and news data, which rewrites those tables. Period state comes from a
 * sticky PeriodHomeDataEvent and is condensed into one pending PeriodOperation and the shared log
 * fields, which the switch handler later turns into an add, delete or update request. Every write
 * request posts PeriodHomeInfoEvent on success, so fresh period data can be delivered back through
 * the same event path.
 */
package com.evvara.yola.lq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.necer.utils.CalendarUtil;
import com.evvara.lib_common.component.image_loader.ImageLoader;
import com.evvara.lib_common.view.RollingView;
import com.evvara.yola.R;
import com.evvara.yola.activity.PeriodCalendarActivity;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.event.LoginSuccessEvent;
import com.evvara.yola.event.NextGuideEvent;
import com.evvara.yola.event.PeriodHomeDataEvent;
import com.evvara.yola.event.PeriodHomeInfoEvent;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.lq.activity.MainHomeRecommendActivity;
import com.evvara.yola.lq.adapter.NewsAdapter;
import com.evvara.yola.lq.bean.ActionsBean;
import com.evvara.yola.lq.bean.AddLoveResponse;
import com.evvara.yola.lq.bean.AppHome;
import com.evvara.yola.lq.bean.BannersBean;
import com.evvara.yola.lq.bean.PeriodHome;
import com.evvara.yola.lq.bean.RecommendBean;
import com.evvara.yola.lq.bean.RecommendHome;
import com.evvara.yola.lq.bean.ScrollnewsBean;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.yola.tools.GsonUtil;
import com.evvara.yola.lib_common.util.NavigationUtilKt;
import com.evvara.yola.tools.TimeUtil;
import com.evvara.yola.tools.ToastUtils;
import com.evvara.yola.widget.MultipleStatusView;
import com.alvorio.lib_base.view.TipDialog;
import com.orhanobut.logger.Logger;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.qw.curtain.lib.shape.RoundShape;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Holds the period log state (id, begin, end, pending operation) that is set when period data
 * arrives and read when the switch is tapped.
 */
public class HomePregnancyFragment extends Fragment {

    /**
     * Today's date, captured each time period data arrives; the ADD and UPDATE branches of the
     * switch handler use it as the new begin or end date.
     */
    private LocalDate mTodayTime;

    private SmartRefreshLayout mRefreshLayout;
    private XBanner mBanner;
    private RollingView mRollingView;
    private ViewPager mNavViewPager;
    private ImageView mMoreIv;
    private RecyclerView mRecyclerView;
    private MultipleStatusView mStatusView;
    private TextView mPeriodTv;
    private Switch mPeriodTSwitch;
    private ConstraintLayout mMoreLayout;
    TextView mLoveCountTv;
    TextView mLoveTimeTv;
    private ImageView mLoveAddIv;
    private ConstraintLayout mLoveLayout;
    private TextView mLeucorrheaValueTv;
    private ImageView mLeucorrheaAddIv;
    private ConstraintLayout mBaidaiLayout;
    private LinearLayout mToolsLayout;

    private NewsAdapter mNewsAdapter;

    /**
     * Id of the current period log, taken from the period data or from a successful add; delete
     * and update requests send it as menses_log_id.
     */
    private String mLodId;
    /**
     * Begin and end of the current period log, parsed from the server's date strings; updates keep
     * the begin date and move only the end date.
     */
    private LocalDate mBeginTime;
    private LocalDate mEndTime;

    /**
     * Action for the next switch tap; it stays null until the first PeriodHomeDataEvent with data
     * arrives, and taps do nothing while it is null.
     */
    private PeriodOperation mOperation;

    /**
     * ADD and DELETE create or remove a log, END only warns, and both UPDATE values send the same
     * request that moves the end date to today.
     */
    private enum PeriodOperation {
        ADD, DELETE, END, UPDATE_TO_FRONT, UPDATE_TO_BEHIND
    }


    /**
     * Views are bound and listeners attached before any data is loaded, so the cached data,
     * network callbacks and events all find their widgets ready.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_pregnancy, container, false);
        initView(view);
        setLocalData();
        getData();
        getNews(false);
        // Registration comes last because a sticky PeriodHomeDataEvent is delivered at once on
        // registering, and its handler writes to views that initView has just bound.
        EventBus.getDefault().register(this);
        return view;
    }


    /**
     * Shows the last saved homepage content straight away, before getData answers, using the same
     * layout and paging rules that getData applies to fresh data.
     */
    private void setLocalData() {
        List<BannersBean> bannersBeans = LitePal.findAll(BannersBean.class);
        if (bannersBeans != null) {
            mBanner.setData(R.layout.layout_ad_banner, bannersBeans, null);
        }

        List<ActionsBean> actionsBeans = LitePal.findAll(ActionsBean.class);
        if (actionsBeans != null) {
            List<Fragment> fragments = new ArrayList<>();
            // Actions are split into pages of at most five, with one HomeNavFragment per page; 12
            // actions give ceil(12 / 5) = 3 pages holding 5, 5 and 2 items.
            for (int i = 0; i < Math.ceil(actionsBeans.size() * 1.0 / 5); i++) {
                ArrayList<ActionsBean> dataList = new ArrayList<>();
                // Each page starts at index i * 5 and stops after five items, or earlier when the
                // list runs out on the last page.
                for (int j = i * 5; j < actionsBeans.size(); j++) {
                    dataList.add(actionsBeans.get(j));
                    if (dataList.size() == 5) {
                        break;
                    }
                }
                Fragment fragment = HomeNavFragment.newInstance(dataList);
                fragments.add(fragment);
            }
            // The page fragments are built up front and returned by position, so the adapter's
            // count always matches the number of pages.
            mNavViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
        }

        List<ScrollnewsBean> scrollnewsBeans = LitePal.findAll(ScrollnewsBean.class);
        // The headline strip keeps whatever it had when the table is empty, so an empty cache
        // leaves it unchanged.
        if (scrollnewsBeans != null && !scrollnewsBeans.isEmpty()) {
            List<RollingView.Item> items = new ArrayList<>();
            for (ScrollnewsBean scrollnewsBean : scrollnewsBeans) {
                items.add(new RollingView.Item(scrollnewsBean.getDesc(), scrollnewsBean.getUrl()));
            }
            mRollingView.setData(items);
        }
    }

    /**
     * Binds every widget and sets all click handlers; the handlers read fields such as mOperation
     * only when they fire, so they see the latest period state.
     */
    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mBanner = view.findViewById(R.id.banner);
        mRollingView = view.findViewById(R.id.rolling_view);
        mNavViewPager = view.findViewById(R.id.nav_view_pager);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mStatusView = view.findViewById(R.id.status_view);
        mMoreIv = view.findViewById(R.id.recommend_more_iv);
        mMoreLayout = view.findViewById(R.id.more_layout);
        mPeriodTv = view.findViewById(R.id.period_tv);
        mPeriodTSwitch = view.findViewById(R.id.period_switch);
        mLoveCountTv = view.findViewById(R.id.love_count_tv);
        mLoveTimeTv = view.findViewById(R.id.love_time_tv);
        mLoveAddIv = view.findViewById(R.id.love_add_iv);
        mLeucorrheaValueTv = view.findViewById(R.id.leucorrhea_value_tv);
        mLeucorrheaAddIv = view.findViewById(R.id.leucorrhea_add_iv);
        mLoveLayout = view.findViewById(R.id.love_layout);
        mBaidaiLayout = view.findViewById(R.id.baidai_layout);
        mToolsLayout = view.findViewById(R.id.tools_layout);

        mStatusView.setEmptyText("暂无推荐");
        mNewsAdapter = new NewsAdapter(null);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mNewsAdapter);
        // Each banner page shows the image URL of its BannersBean; the model objects are the list
        // passed to setData.
        mBanner.loadImage((banner, model, view1, position) -> {
            String bannerImgUrl = ((BannersBean) model).getBanner_img_url();
            ImageLoader.loadImageWid((ImageView) view1, bannerImgUrl);
        });
        mBanner.setOnItemClickListener((banner, model, view12, position) -> {
            BannersBean bannersBean = (BannersBean) model;
            Intent intent = new Intent();
            // Type "url" opens the link in WebActivity with an empty title, "minprogram" opens it
            // as a WeChat mini program, and any other type does nothing on tap.
            if (bannersBean.getBanner_type().equals("url")) {
                intent.setClass(getContext(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key", bannersBean.getBanner_link());
                bundle.putString("title", "");
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (bannersBean.getBanner_type().equals("minprogram")) {
                NavigationUtilKt.openWxMiniProgram(getActivity(), bannersBean.getBanner_link());
            }
        });
        mRollingView.setOnItemClickListener((position, item) -> {
            String url = item.getUrl();
            // An empty URL or a "#" placeholder marks a headline with no target, so tapping it
            // does nothing.
            if (TextUtils.isEmpty(url) || "#".equals(url)) {
                return;
            }
            Intent intent = new Intent(getContext(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", url);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // The tapped item's type, link and value go to CommonUtil.jump, which picks where to
        // navigate.
        mNewsAdapter.setOnItemClickListener((adapter, view13, position) -> {
            RecommendBean recommendBean = (RecommendBean) mNewsAdapter.getData().get(position);
            CommonUtil.jump(getActivity(), recommendBean.getItem_type(), recommendBean.getItem_link(), recommendBean.getItem_value());
        });
        mMoreIv.setOnClickListener(v -> startActivity(new Intent(getContext(), MainHomeRecommendActivity.class)));
        mMoreLayout.setOnClickListener(v -> startActivity(new Intent(getContext(), PeriodCalendarActivity.class)));
        // Pull-to-refresh reloads the homepage sections, asks for period info to be refreshed
        // through PeriodHomeInfoEvent, and reloads news in refresh mode so that the refresh
        // indicator, not the status view, gets finished.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
            EventBus.getDefault().post(new PeriodHomeInfoEvent());
            getNews(true);
        });
        // A Switch changes its checked state before this listener runs, so each failure callback
        // below sets the switch back to the state it had before the tap.
        mPeriodTSwitch.setOnClickListener(v -> {
            if (mOperation != null) {
                switch (mOperation) {
                    case ADD:
                        // The new log ends period_duration - 1 days after today, so the range
                        // includes both ends; with a duration of 5, a start on day 0 ends on day
                        // 4.
                        LocalDate endTime = LocalDate.fromDateFields(new Date(mTodayTime.getTimestamp() + ((long) (CalendarUtil.period_duration - 1) * 24 * 3600 * 1000)));
                        addLog(mTodayTime.toString(), endTime.toString());
                        break;
                    case DELETE:
                        deleteLog(mLodId);
                        break;
                    case UPDATE_TO_FRONT:
                    case UPDATE_TO_BEHIND:
                        // Both update cases keep the stored begin date and make today the new end
                        // date.
                        updateLog(mLodId, mBeginTime.toString(), mTodayTime.toString());
                        break;
                    case END:
                        // Today is already the end date, so the toggle is undone and only a notice
                        // is shown, with no request sent.
                        mPeriodTSwitch.setChecked(true);
                        new TipDialog(getActivity()).setMsgGravity(Gravity.CENTER).setCancelButtonVisible(false).setMsg("当前已是大姨妈截止日").show();
                }
            }
        });
        // Opens today's intimacy records; when one is deleted, the callback hides the count and
        // time if today's count is zero, and otherwise shows the new count and last time.
        mLoveLayout.setOnClickListener(v -> {
            LoveRecordFragment fragment = LoveRecordFragment.newInstance(TimeUtil.getDate_y_M_d(new Date().getTime()));
            fragment.setListener(new LoveRecordFragment.OnDeleteListener() {
                @Override
                public void onDelete(int todayCount, String lastTime) {
                    if (todayCount == 0) {
                        mLoveCountTv.setVisibility(View.GONE);
                        mLoveTimeTv.setVisibility(View.GONE);
                    } else {
                        mLoveCountTv.setVisibility(View.VISIBLE);
                        mLoveTimeTv.setVisibility(View.VISIBLE);
                        mLoveCountTv.setText(todayCount + "次");
                        mLoveTimeTv.setText(TimeUtil.HH_mm_ss_2_HH_mm(lastTime));
                    }
                }
            });
            fragment.show(getChildFragmentManager(), "love_record");
        });
        // The chosen time is formatted as yyyy-MM-dd HH:mm:ss and sent as a new intimacy record.
        mLoveAddIv.setOnClickListener(v -> {
            TimeSelectFragment fragment = new TimeSelectFragment();
            fragment.setOnTimeSelectListener(time -> addLove(TimeUtil.getDate_yyyy_MM_dd_HH_mm_ss(time)));
            fragment.show(getChildFragmentManager(), "love");
        });
        // The discharge dialog starts from the value shown now, and the value the user picks is
        // sent through addPeriodNote.
        mBaidaiLayout.setOnClickListener(v -> {
            BaiDaiSelectFragment baiDaiSelectFragment = BaiDaiSelectFragment.newInstance(mLeucorrheaValueTv.getText().toString());
            baiDaiSelectFragment.setListener(this::addPeriodNote);
            baiDaiSelectFragment.show(getChildFragmentManager(), "baidai");
        });
    }

    /**
     * Highlights the tools area with a rounded cutout of radius 10 and a guide view on top;
     * tapping that view's root layout dismisses the guide.
     */
    @Subscribe
    public void showGuide(NextGuideEvent event) {
        Curtain curtain = new Curtain(this);
        curtain.with(mToolsLayout).withShape(mToolsLayout, new RoundShape(10)).setTopView(R.layout.view_guide_2).setCallBack(new Curtain.CallBack() {
            @Override
            public void onShow(IGuide iGuide) {
                iGuide.findViewByIdInTopView(R.id.layout).setOnClickListener(v -> iGuide.dismissGuide());
            }

            @Override
            public void onDismiss(IGuide iGuide) {

            }
        });
        curtain.show();
    }

    /**
     * The banner and headline strip animate only while this fragment is visible; hiding it, as
     * when it is switched out with hide and show, pauses both.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mBanner.stopAutoPlay();
            mRollingView.stop();
        } else {
            mRollingView.start();
            mBanner.startAutoPlay();
        }
    }

    /**
     * Sticky, so data posted before this fragment registered is still delivered on registration.
     * It rebuilds the period panel, the pending switch operation, the love counter and the
     * discharge value.
     */
    @Subscribe(sticky = true)
    public void periodHomeData(PeriodHomeDataEvent event) {
        PeriodHome.DataBean dataBean = event.getDataBean();
        if (dataBean == null) {
            return;
        }
        mTodayTime = LocalDate.now();
        if (dataBean.getMenses() != null) {
            // Menses days and cycle are written into CalendarUtil's shared static fields, which
            // the ADD branch later reads to work out the end date.
            CalendarUtil.period_duration = dataBean.getMenses().getMenses_days();
            CalendarUtil.period_cycle = dataBean.getMenses().getMenses_cycle();
        }
        PeriodHome.DataBean.MensesLogsBean mensesLogs = dataBean.getMenses_logs();
        if (mensesLogs != null) {
            mLodId = mensesLogs.getMenses_log_id();
            mBeginTime = LocalDate.parse(mensesLogs.getMenses_begin_date());
            mEndTime = LocalDate.parse(mensesLogs.getMenses_end_date());
            // The branches compare millisecond timestamps in order: begin day, end day, strictly
            // between, and then the window after the begin date.
            if (mTodayTime.getTimestamp() == mBeginTime.getTimestamp()) {
                mPeriodTv.setText("大姨妈今天来了");
                mPeriodTSwitch.setChecked(true);
                mOperation = PeriodOperation.DELETE;
            } else if (mTodayTime.getTimestamp() == mEndTime.getTimestamp()) {
                mPeriodTv.setText("大姨妈今天走了");
                mPeriodTSwitch.setChecked(true);
                mOperation = PeriodOperation.END;
            } else if (mTodayTime.getTimestamp() > mBeginTime.getTimestamp() && mTodayTime.getTimestamp() < mEndTime.getTimestamp()) {
                mPeriodTv.setText("大姨妈今天走了");
                mPeriodTSwitch.setChecked(false);
                mOperation = PeriodOperation.UPDATE_TO_FRONT;
            } else {
                // Days after the end but within 9 days of the begin date extend the log; with
                // begin on day 0, end on day 4 and today day 7, the diff is 7 days, so the
                // operation is UPDATE_TO_BEHIND. Dates before the begin or more than 9 days after
                // it fall to ADD.
                long diff = mTodayTime.getTimestamp() - mBeginTime.getTimestamp();
                if (diff >= 0 && diff <= 9 * 24 * 3600 * 1000L) {
                    mPeriodTv.setText("大姨妈今天走了");
                    mPeriodTSwitch.setChecked(false);
                    mOperation = PeriodOperation.UPDATE_TO_BEHIND;
                } else {
                    mPeriodTv.setText("大姨妈今天来了");
                    mPeriodTSwitch.setChecked(false);
                    mOperation = PeriodOperation.ADD;
                }
            }
        } else {
            // Without a current log, the only possible action is starting a new one.
            mPeriodTv.setText("大姨妈今天来了");
            mPeriodTSwitch.setChecked(false);
            mOperation = PeriodOperation.ADD;
        }
        // No love data for today hides both the count and time labels instead of showing zero.
        PeriodHome.DataBean.TodayLoveBean todayLoveBean = dataBean.getToday_love();
        if (todayLoveBean != null) {
            mLoveCountTv.setVisibility(View.VISIBLE);
            mLoveTimeTv.setVisibility(View.VISIBLE);
            mLoveCountTv.setText(String.format(Locale.getDefault(), "记录%d次", todayLoveBean.getLove_count()));
            mLoveTimeTv.setText(TimeUtil.HH_mm_ss_2_HH_mm(todayLoveBean.getLove_time()));
        } else {
            mLoveCountTv.setVisibility(View.GONE);
            mLoveTimeTv.setVisibility(View.GONE);
        }

        // An empty value shows the add icon in place of a value label; otherwise the value
        // replaces the icon.
        if (TextUtils.isEmpty(dataBean.getToday_baidai())) {
            mLeucorrheaAddIv.setVisibility(View.VISIBLE);
            mLeucorrheaValueTv.setVisibility(View.GONE);
        } else {
            mLeucorrheaAddIv.setVisibility(View.GONE);
            mLeucorrheaValueTv.setVisibility(View.VISIBLE);
            mLeucorrheaValueTv.setText(dataBean.getToday_baidai());
        }
    }

    /**
     * After login the token has changed, so everything that depends on it is requested again, as
     * on pull-to-refresh.
     */
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        getData();
        EventBus.getDefault().post(new PeriodHomeInfoEvent());
        getNews(true);
    }

    /**
     * Unregistering here pairs with registering in onCreateView, so events stop reaching views
     * that are being torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches banners, actions and headlines, replaces each cached LitePal table with the new
     * list, and shows it. Failure and no-network are ignored, leaving the cached content on
     * screen.
     */
    private void getData() {
        long currentTimeMillis = System.currentTimeMillis();
        long timestamp = currentTimeMillis / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(timestamp));
        params.put("token", Globe.usertoken);
        // The signature is computed from the parameters already in the map, so it must be added
        // last; anything put after it would not be signed.
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("app/homepage"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                AppHome appHome = GsonUtil.getGson().fromJson(result, AppHome.class);
                AppHome.DataBean data = appHome.getData();
                // A nonzero status or missing data leaves the UI and the cache untouched.
                if (appHome.getStatus() == 0 && data != null) {

                    List<BannersBean> banners = data.getBanners();
                    if (banners != null) {
                        // The table is cleared before saving, so banners that are no longer
                        // returned do not come back from the cache; saving by banner_id keeps a
                        // single row for an id that repeats.
                        LitePal.deleteAll(BannersBean.class);
                        for (BannersBean banner : banners) {
                            banner.saveOrUpdate("banner_id=?", banner.getBanner_id());
                        }
                        mBanner.setData(R.layout.layout_ad_banner, data.getBanners(), null);
                    }


                    List<ActionsBean> actions = data.getActions();
                    if (actions != null) {
                        // Saving happens inside the paging loop, so each action is saved once as
                        // it is placed on its page.
                        LitePal.deleteAll(ActionsBean.class);
                        List<Fragment> fragments = new ArrayList<>();
                        for (int i = 0; i < Math.ceil(actions.size() * 1.0 / 5); i++) {
                            ArrayList<ActionsBean> dataList = new ArrayList<>();
                            for (int j = i * 5; j < actions.size(); j++) {
                                ActionsBean actionsBean = actions.get(j);
                                actionsBean.saveOrUpdate("action_id=?", actionsBean.getAction_id());
                                dataList.add(actionsBean);
                                if (dataList.size() == 5) {
                                    break;
                                }
                            }
                            Fragment fragment = HomeNavFragment.newInstance(dataList);
                            fragments.add(fragment);
                        }
                        mNavViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                            @NonNull
                            @Override
                            public Fragment getItem(int position) {
                                return fragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                return fragments.size();
                            }
                        });
                    }

                    List<ScrollnewsBean> scrollnews = data.getScrollnews();
                    if (scrollnews != null && !scrollnews.isEmpty()) {
                        List<RollingView.Item> items = new ArrayList<>();
                        // The headline table is cleared only when the new list is not empty, so an
                        // empty response keeps the old cache; rows are keyed by their description
                        // text.
                        LitePal.deleteAll(ScrollnewsBean.class);
                        for (ScrollnewsBean scrollnewsBean : scrollnews) {
                            scrollnewsBean.saveOrUpdate("desc=?", scrollnewsBean.getDesc());
                            items.add(new RollingView.Item(scrollnewsBean.getDesc(), scrollnewsBean.getUrl()));
                        }
                        mRollingView.setData(items);
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestNoNet(String code, String msg) {

            }

        });
    }

    /**
     * Loads the recommended-news list. fromRefresh picks the progress UI: false shows the status
     * view's loading state and ends it with showContent, true ends the pull-to-refresh animation.
     */
    private void getNews(boolean fromRefresh) {
        if (!fromRefresh) {
            mStatusView.showLoading();
        }
        long time = System.currentTimeMillis();
        long timestamp = time / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(timestamp));
        params.put("token", Globe.usertoken);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("stream/list"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                RecommendHome recommendHome = GsonUtil.getGson().fromJson(result, RecommendHome.class);
                List<RecommendBean> data = recommendHome.getData();
                // On a failed status or missing data the adapter's current items stay, and an
                // empty view is attached to show when the list has no items.
                if (recommendHome.getStatus() != 0 || data == null) {
                    setEmptyView();
                } else {
                    mNewsAdapter.replaceData(data);
                }
                // finishRefresh(true) marks a refresh that got a response, while the failure paths
                // below pass false.
                if (fromRefresh) {
                    mRefreshLayout.finishRefresh(true);
                } else {
                    mStatusView.showContent();
                }
            }

            // Network failure and no-network end the same way as a failed status, but report the
            // refresh as unsuccessful.
            @Override
            public void requestFailure(Request request, IOException e) {
                setEmptyView();
                if (fromRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mStatusView.showContent();
                }
            }

            @Override
            public void requestNoNet(String code, String msg) {
                setEmptyView();
                if (fromRefresh) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mStatusView.showContent();
                }
            }
        });
    }

    /**
     * The empty layout is inflated only once; repeated failures reuse the one already attached to
     * the adapter.
     */
    private void setEmptyView() {
        if (mNewsAdapter.getEmptyLayout() == null) {
            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
            mNewsAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Creates a period log from begin to end (both as LocalDate strings) and stores the returned
     * log id, so a later DELETE or UPDATE can target it without waiting for new period data.
     */
    private void addLog(String begin, String end) {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("menses_begin_date", begin);
        params.put("menses_end_date", end);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("menses/addlog"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                // Period info is requested again whatever the response status, so the panel and
                // mOperation follow the server's state.
                EventBus.getDefault().post(new PeriodHomeInfoEvent());
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optInt("status") == 0) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject != null) {
                        mLodId = dataObject.getString("menses_log_id");
                    }
                }
            }

            // A failed add un-checks the switch the tap had just turned on.
            @Override
            public void requestFailure(Request request, IOException e) {
                mPeriodTSwitch.setChecked(false);
                ToastUtils.showShortToast(getActivity(), "添加失败");
            }

            @Override
            public void requestNoNet(String code, String msg) {
                mPeriodTSwitch.setChecked(false);
                ToastUtils.showShortToast(getActivity(), "添加失败");
            }
        });
    }

    /**
     * Deletes the log with the given id; on failure the switch is checked again, since the tap had
     * turned it off.
     */
    private void deleteLog(String id) {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("menses_log_id", id);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("menses/deletelog"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                EventBus.getDefault().post(new PeriodHomeInfoEvent());
                Logger.json(result);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mPeriodTSwitch.setChecked(true);
                ToastUtils.showShortToast(getActivity(), "删除失败");
            }

            @Override
            public void requestNoNet(String code, String msg) {
                mPeriodTSwitch.setChecked(true);
                ToastUtils.showShortToast(getActivity(), "删除失败");
            }
        });
    }

    /**
     * Sends the log's new begin and end dates; on failure the switch is un-checked again, since
     * the tap had turned it on.
     */
    private void updateLog(String id, String begin, String end) {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("menses_log_id", id);
        params.put("menses_begin_date", begin);
        params.put("menses_end_date", end);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl("menses/updatelog"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                EventBus.getDefault().post(new PeriodHomeInfoEvent());
                Logger.json(result);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mPeriodTSwitch.setChecked(false);
                ToastUtils.showShortToast(getActivity(), "修改失败");
            }

            @Override
            public void requestNoNet(String code, String msg) {
                mPeriodTSwitch.setChecked(false);
                ToastUtils.showShortToast(getActivity(), "修改失败");
            }
        });
    }

    /**
     * Records one intimacy entry at the given time, and on success shows the count and last time
     * from the response straight away.
     */
    private void addLove(String time) {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("love_time", time);
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("menses/addlove"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                AddLoveResponse addLoveResponse = GsonUtil.getGson().fromJson(result, AddLoveResponse.class);
                // A nonzero status or missing data shows the server's message as a toast, and the
                // labels keep their previous values.
                if (addLoveResponse.getStatus() == 0 && addLoveResponse.getData() != null) {
                    mLoveCountTv.setVisibility(View.VISIBLE);
                    mLoveTimeTv.setVisibility(View.VISIBLE);
                    mLoveCountTv.setText(String.format(Locale.getDefault(), "记录%d次", addLoveResponse.getData().getLove_count()));
                    mLoveTimeTv.setText(TimeUtil.HH_mm_ss_2_HH_mm(addLoveResponse.getData().getLove_last_time()));
                } else {
                    ToastUtils.showShortToast(getActivity(), addLoveResponse.getMessage());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(getActivity(), "添加失败");
            }

            // With no network this request fails silently, with no toast.
            @Override
            public void requestNoNet(String code, String msg) {

            }
        });
    }

    /**
     * Saves today's discharge value as a period note of type "baidai"; the panel updates only
     * after the refreshed period data comes back through the event.
     */
    private void addPeriodNote(String note) {
        long timestamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Globe.usertoken);
        params.put("menses_type", "baidai");
        params.put("menses_value", note);
        params.put("timestamp", String.valueOf(timestamp));
        // The date is formatted from the current time at the moment of sending, so a note is
        // always filed under the day it is sent.
        params.put("menses_date", TimeUtil.getDate_y_M_d(new Date().getTime()));
        params.put("sign", HttpUrlConstance.getSignToken(params));
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl2("menses/addinfo"), params, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Logger.json(result);
                EventBus.getDefault().post(new PeriodHomeInfoEvent());
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast(getActivity(), "添加失败");
            }

            @Override
            public void requestNoNet(String code, String msg) {

            }
        });
    }
}
