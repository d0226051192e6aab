/*
 * A three-tab pager screen with the tabs 好孕, 色卡 and 记录, plus an indicator bar bound to the pager.
 * toActivity passes the starting tab as the "position" extra, and initViews reads it after
 * building the pager. The question icon opens a tutorial page in WebActivity, using a URL from
 * shared preferences with a built-in default. Leaving by back or the back button reopens the main
 * screen if HomeApplication reports that it is not running.
 */
package com.evvara.yola.lq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evvara.lib_common.component.magicindicator.MagicIndicator;
import com.evvara.lib_common.component.magicindicator.ViewPagerHelper;
import com.evvara.lib_common.component.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.HomeApplication;
import com.evvara.yola.R;
import com.evvara.yola.activity.OVCardFragment;
import com.evvara.yola.activity.WebActivity;
import com.evvara.yola.lib_common.city_picker.NavigatorAdapter;
import com.evvara.yola.adapter.ViewPagerAdapter;
import com.evvara.yola.lq.fragment.PagerRecordNotesFragment;
import com.evvara.yola.lq.fragment.PagerRecordPregnantFragment;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.tools.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class PaperRecordActivity extends BaseActivity {

    private ImageView mBackBtn;
    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    private ImageView mQuestionIv;

    /**
     * index is a pager position in title order. For example, 1 opens the 色卡 tab.
     */
    public static void toActivity(Context context, int index) {
        Intent intent = new Intent(context, PaperRecordActivity.class);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {
        mBackBtn = findViewById(R.id.back_btn);
        mIndicator = findViewById(R.id.indicator);
        mViewPager = findViewById(R.id.view_pager);
        mQuestionIv = findViewById(R.id.question_iv);

        // The titles and fragments lists must keep the same order and length. NavigatorAdapter
        // labels the tabs from titles, and ViewPagerAdapter supplies pages from fragments, both by
        // the same index.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add("好孕");
        titles.add("色卡");
        titles.add("记录");

        fragments.add(new PagerRecordPregnantFragment());
        fragments.add(new OVCardFragment());
        fragments.add(new PagerRecordNotesFragment());

        // A limit of 3 with three pages keeps every fragment alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new NavigatorAdapter(mViewPager, titles));
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);

        // If the extra is missing, the first tab opens.
        int position = getIntent().getIntExtra("position", 0);
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void initListener() {
        // The button goes through onBackPressed, so the main-screen check below also applies to
        // it.
        mBackBtn.setOnClickListener(v -> onBackPressed());

        mQuestionIv.setOnClickListener(v -> {
            // A stored tutorial URL is preferred. The given default is used only when none is
            // saved.
            String mUrl = SharedPrefsUtil.getValue(this, SharedPrefsUtil.KEY_TUTORIAL_LINE_URL, "http://h5.app.example/tutorial/line.html");

            Intent help = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", mUrl);
            bundle.putBoolean("show_close", false);
            help.putExtras(bundle);
            startActivity(help);
        });
    }

    @Override
    public void onBackPressed() {
        // reopen the main screen when this page was launched on its own
        if (!HomeApplication.mainActivityExist) {
            startActivity(new Intent(this, MainHomeActivity.class));
        }
        // The screen still closes as usual after the main screen is started.
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_paper_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {

    }
}
