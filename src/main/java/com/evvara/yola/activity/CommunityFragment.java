/*
 * Hosts two child lists in a ViewPager under a MagicIndicator tab strip, and owns a floating post
 * button above them. onCreateView looks up the views, fills the pager and indicator, then adds a
 * one-shot layout listener that measures how far the button should slide. The child lists call
 * hideFloatImage while they scroll. That slides the button right and half-fades it, and each call
 * restarts a one-second Handler timer, so showFloatImage brings the button back once scrolling
 * stops. A RESULT_OK return from the post screen refreshes the poster list.
 */
package com.evvara.yola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evvara.lib_common.component.magicindicator.MagicIndicator;
import com.evvara.lib_common.component.magicindicator.ViewPagerHelper;
import com.evvara.lib_common.component.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.R;
import com.evvara.yola.lib_common.city_picker.NavigatorAdapter;
import com.evvara.yola.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区页
 */
public class CommunityFragment extends Fragment {

    /**
     * Pixels the button slides right when hidden, set once after the first layout; until then it
     * is 0, and hiding only fades the button.
     */
    private int moveDistance;
    /**
     * Tracks which end state the button is in, so the same animation is not restarted by repeated
     * calls.
     */
    private boolean isShowFloatImage = true;

    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    private ImageView mButton;

    private CommunityPosterFragment mPosterFragment;
    private CommunitySubscribeFragment mSubscribeFragment;

    private Handler mHandler = new Handler();
    /**
     * One Runnable instance is reused so removeCallbacks can cancel the pending show before a new
     * one is posted.
     */
    private Runnable mRunnable = this::showFloatImage;

    /**
     * The index is only stored in the arguments; nothing in this class reads it.
     */
    public static CommunityFragment newInstance(int index) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        StatusBarUtil.setLightMode(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Shown again after being hidden by a fragment transaction, the tab reapplies the
            // light status bar, because onAttach does not run again.
            StatusBarUtil.setLightMode(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        findView(view);
        initView();
        setUpView();
        return view;
    }

    private void findView(View view) {
        mIndicator = view.findViewById(R.id.indicator);
        mViewPager = view.findViewById(R.id.view_pager);
        mButton = view.findViewById(R.id.post_btn);

        // Any result with RESULT_OK comes back through onActivityResult, which refreshes the
        // poster list.
        mButton.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), CommunityPostActivity.class), 1));
    }

    private void initView() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add("推荐");
        titles.add("关注");

        // Children the child fragment manager has already restored are reused, so the fields point
        // at the instances actually shown and not at fresh copies that refresh() would call into.
        mPosterFragment = findChild(CommunityPosterFragment.class);
        if (mPosterFragment == null) {
            mPosterFragment = CommunityPosterFragment.newInstance(0);
        }
        mSubscribeFragment = findChild(CommunitySubscribeFragment.class);
        if (mSubscribeFragment == null) {
            mSubscribeFragment = new CommunitySubscribeFragment();
        }
        fragments.add(mPosterFragment);
        fragments.add(mSubscribeFragment);

        // A limit of 3 is above the two pages, so both stay alive and keep their lists when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new NavigatorAdapter(mViewPager, titles));
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Returns the first child of the given class or a subclass, or null when the manager holds
     * none.
     */
    private <T extends Fragment> T findChild(Class<T> type) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    public void refresh() {
        // Page 0 is the poster list; any other page goes to the subscribe list.
        if (mViewPager.getCurrentItem() == 0) {
            mPosterFragment.autoRefresh();
        } else {
            mSubscribeFragment.autoRefresh();
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @return 返回屏幕宽度
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private void setUpView() {
        mButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: screen 1080 px wide, button right edge at 1040 and width 120 gives 1080
                // - 1040 + 60 = 100, so after sliding, half the button sits past the screen edge.
                moveDistance = getScreenWidth() - mButton.getRight() + mButton.getWidth() / 2;
                // The listener removes itself, so the distance is measured once and later layouts
                // do not change it.
                mButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //刷新界面
            mPosterFragment.refresh();
        }
    }

    public void hideFloatImage() {
        /*
         * 所有悬浮球在滑动时都需要隐藏 ,滑动一段时间后如果没滑动就显示悬浮球
         * */
        mHandler.removeCallbacks(mRunnable);
        // Each call pushes the reshow back by a full second, so the button returns only after a
        // second with no scroll events.
        mHandler.postDelayed(mRunnable, 1000);
        // The timer is rescheduled before this check, so repeated calls while hidden still delay
        // the reshow without restarting the animation.
        if (!isShowFloatImage) {
            return;
        }
        isShowFloatImage = false;

        TranslateAnimation translateAnimation = new TranslateAnimation(0, moveDistance, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300);

        AnimationSet set = new AnimationSet(true);
        // fillAfter holds the slid, half-faded state. A view animation does not move the view's
        // real bounds, so touches still hit its laid-out position.
        set.setFillAfter(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);

        mButton.startAnimation(set);
    }

    public void showFloatImage() {
        if (isShowFloatImage) {
            return;
        }
        isShowFloatImage = true;
        // Mirrors the hide animation, from moveDistance back to 0 and from half to full opacity.
        TranslateAnimation translateAnimation = new TranslateAnimation(moveDistance, 0, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);

        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);

        mButton.startAnimation(set);
    }
}
