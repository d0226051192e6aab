/*
 * Hosts three child pages in a ViewPager, with a row of three tab TextViews that track it both
 * ways: a tab click moves the pager, and a page change marks the matching tab selected. All three
 * pages are created once in onCreateView and kept alive offscreen. setPagePosition and setLiving
 * are public and ignore calls made before the view exists.
 */
package com.evvara.yola.lq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvara.yola.R;

/**
 * 首页: the pages 备孕 (0), 直播 (1) and 百科 (2) under three tab titles.
 */
public class MainHomeFragment extends Fragment {

    private ViewPager mViewPager;
    private TextView[] mTabs;
    private View mLivingTag;

    public static MainHomeFragment newInstance(int index) {
        MainHomeFragment fragment = new MainHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        mViewPager = view.findViewById(R.id.view_pager);
        mLivingTag = view.findViewById(R.id.living_tag_tv);
        // The tab order must match the pages array, since index i of each is paired.
        mTabs = new TextView[]{view.findViewById(R.id.pregnancy_tab_tv), view.findViewById(R.id.live_tab_tv), view.findViewById(R.id.baike_tab_tv)};
        // The adapter hands out these fixed instances by position, so this order defines positions
        // 0, 1 and 2.
        Fragment[] pages = {new HomePregnancyFragment(), new HomeLiveFragment(), new HomeBaikeFragment()};
        // The legacy behaviour calls setUserVisibleHint, which starts and stops the live page's countdown.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // A limit equal to the page count keeps all three pages attached, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(pages.length);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into an effectively final local so that each lambda captures its own index.
            int position = i;
            mTabs[i].setOnClickListener(v -> setPagePosition(position));
        }
        // The pager starts on page 0 without firing onPageSelected, so the first tab is marked by
        // hand.
        selectTab(0);
        return view;
    }

    /**
     * 0 home, 1 live, 2 baike.
     */
    public void setPagePosition(int position) {
        // Null before onCreateView runs; a call made then is dropped, not remembered.
        if (mViewPager != null) mViewPager.setCurrentItem(position);
    }

    /**
     * Marks the live tab while a broadcast is on or about to start.
     */
    public void setLiving() {
        if (mLivingTag != null) mLivingTag.setVisibility(View.VISIBLE);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
    }
}
