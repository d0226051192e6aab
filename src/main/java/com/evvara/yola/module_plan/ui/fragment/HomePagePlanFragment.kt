/*
 * Builds a home plan screen with a five-column grid of navigation actions, an ad banner, and a
 * pager of day pages covering thirty days before and after the current date, paired with a
 * horizontal wheel of date labels. initView builds the date lists and pages, setListener wires the
 * clicks and keeps the wheel and pager in step, and initData asks the view model to load actions
 * and ads, which startObserve feeds into the grid and banner. onResume reruns these three steps in
 * that order when the centered day no longer matches today. homeRefresh reloads only the actions
 * and ads.
 */
package com.evvara.yola.module_plan.ui.fragment

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.event.HomeRefreshEvent
import com.alvorio.lib_base.util.getDate_M_d2
import com.alvorio.lib_base.util.getDate_y_M_d
import com.alvorio.lib_base.view.WrapViewPager
import com.evvara.yola.lib_common.adapter.BannerAdapter
import com.evvara.yola.lib_common.adapter.NavigationActionAdapter
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.lib_common.util.streamNavigation
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.databinding.FragmentHomePagePlanBinding
import com.evvara.yola.module_plan.model.HomePagePlanModel
import com.evvara.yola.module_plan.ui.view.HorizontalWheelView
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.fragment_home_page_plan.*
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs
import java.util.Calendar

class HomePagePlanFragment : BaseVMFragment<HomePagePlanModel, FragmentHomePagePlanBinding>() {
    private val adapter by lazy {
        NavigationActionAdapter()
    }

    private lateinit var adBanner: BannerViewPager<AdBean>
    private lateinit var dateList: ArrayList<String>
    /**
     * Index of today in the 61-entry date lists, since offset -30 lands at index 0; it also serves
     * as the pager's offscreen page limit.
     */
    private var defaultPosition: Int = 30
    /**
     * Kept so that setListener can remove the listener it added earlier before adding a new one
     * when onResume rebuilds the screen.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun getLayoutId(): Int =
        R.layout.fragment_home_page_plan

    override fun initVM(): HomePagePlanModel =
        HomePagePlanModel()


    override fun startObserve(model: HomePagePlanModel) {
        model.actionBean.observe(this) {
            adapter.setList(it)

        }
        model.adListBean.observe(this) { adList ->
            if (adList.isNullOrEmpty()) {
                adBanner.visibility = View.GONE
            } else {
                adBanner.visibility = View.VISIBLE
                adBanner.refreshData(adList)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // dateList is only assigned in initView, so the date check is skipped until initView has
        // run.
        if (::dateList.isInitialized) {
            // dateList[30] holds the day the range was built for; when the formatted current day
            // differs, for example after midnight, the lists, pages and listeners are rebuilt so
            // today is centered again.
            val nowDate = dateList[defaultPosition]
            val nowDay = getDate_y_M_d(System.currentTimeMillis())
            if (nowDate != nowDay) {
                initView()
                setListener()
                initData()
            }

        }
    }

    override fun initView() {
        recycler_view.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@HomePagePlanFragment.context, 5)
            adapter = this@HomePagePlanFragment.adapter

        }
        @Suppress("UNCHECKED_CAST")
        adBanner = ad_banner as BannerViewPager<AdBean>
        adBanner.apply {

            adapter = BannerAdapter(5)

            setLifecycleRegistry(lifecycle)
        }
        // One timestamp is used for all 61 dates and for the page ids, so they all agree on the
        // same day.
        val initialDate = System.currentTimeMillis()
        dateList = arrayListOf()
        var monthList = arrayListOf<String>()
        // Offsets -30 to 30 give 61 entries, each stored at index offset + 30.
        for (position in -30..30) {
            // Days are added as calendar days from the current moment. For example, position
            // -30 gives the same time of day 30 calendar days earlier.
            val date = Calendar.getInstance().apply {
                timeInMillis = initialDate
                add(Calendar.DAY_OF_YEAR, position)
            }.timeInMillis
            dateList.add(getDate_y_M_d(date))
            monthList.add(getDate_M_d2(date))
        }
        // The wheel shows the month-day labels, starting at index 30.
        wheel_view.setItemList(monthList, defaultPosition)


        val pagerList = arrayListOf<Fragment>()
        // Each day page receives the full date list plus its own index.
        monthList.forEachIndexed { index, _ ->
            pagerList.add(HomePagePlanSegFragment.newInstance(dateList, index))
        }
        requireView().findViewById<WrapViewPager>(R.id.view_pager).apply {
            // A limit of 30 keeps up to 30 pages on each side of the current one alive.
            offscreenPageLimit = defaultPosition

        }
        requireView().findViewById<WrapViewPager>(R.id.view_pager).adapter =
            object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int =
                    pagerList.size

                override fun getItem(position: Int): Fragment =
                    pagerList[position]

                // Ids follow the day the range was built for: a new day gets new pages, while a
                // restore on the same day reuses the saved ones.
                override fun getItemId(position: Int): Long =
                    getDate_y_M_d(initialDate).filter { it.isDigit() }.toLong() * 100 + position

            }
        // Opens on today without animation.
        requireView().findViewById<WrapViewPager>(R.id.view_pager)
            .setCurrentItem(defaultPosition, false)
    }


    override fun setListener() {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].apply {
                streamNavigation(
                    requireContext(),
                    this.action_type,
                    this.action_link
                )

            }

        }
        adBanner.setOnPageClickListener { _, position ->
            streamNavigation(
                requireContext(),
                adBanner.data[position].ad_type,
                adBanner.data[position].ad_link
            )
        }.create()

        // The pager only animates when the target is at most one page away: from page 30, moving
        // to 31 animates, while moving to 35 jumps.
        wheel_view.setScrollFinishedBlock {
            requireView().findViewById<WrapViewPager>(R.id.view_pager).setCurrentItem(
                it,
                abs(it - requireView().findViewById<WrapViewPager>(R.id.view_pager).currentItem) <= 1
            )
        }

        // Removing the old listener first means repeated setListener calls leave only one page
        // listener active.
        pageChangeListener?.let {
            requireView().findViewById<WrapViewPager>(R.id.view_pager).removeOnPageChangeListener(it)
        }
        requireView().findViewById<WrapViewPager>(R.id.view_pager).addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The today button appears whenever the selected page is not today. The wheel
                    // then follows the pager, so swipes and wheel scrolls stay in sync.
                    if (defaultPosition != position) {
                        requireView().findViewById<ImageView>(R.id.today_iv).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.today_iv).visibility = View.INVISIBLE
                    }

                    requireView().findViewById<HorizontalWheelView>(R.id.wheel_view)
                        .setPosition(position)
                }

            }.also { pageChangeListener = it })

        requireView().findViewById<ImageView>(R.id.today_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Returns to today with the same rule: it animates only from an adjacent page.
                requireView().findViewById<WrapViewPager>(R.id.view_pager).setCurrentItem(
                    defaultPosition,
                    abs(defaultPosition - requireView().findViewById<WrapViewPager>(R.id.view_pager).currentItem) <= 1
                )
            }
        })
    }

    override fun initData() {
        // Results come back through the LiveData values observed in startObserve.
        mViewModel.getNavigationAction()
        mViewModel.getAd()
    }

    //刷新数据
    @Subscribe
    fun homeRefresh(event: HomeRefreshEvent) {
        initData()
    }

    override fun eventBus(): Boolean =
        true

}
