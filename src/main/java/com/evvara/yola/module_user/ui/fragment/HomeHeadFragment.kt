/*
 * Renders the home page header: a grid of navigation actions, an ad banner and a vertical news
 * wall, all filled from one home page response observed on the view model. A skeleton placeholder
 * covers the layout from initView until the first data arrives. initView must assign the lateinit
 * banners and skeleton before the observer or setListener use them, and setListener builds both
 * banners with create() after attaching their click handlers. Data is requested in initData and
 * requested again whenever a home refresh event is posted.
 */
package com.evvara.yola.module_user.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.components.skeleton.Skeleton
import com.alvorio.lib_base.components.skeleton.ViewSkeletonScreen
import com.alvorio.lib_base.constant.WEB_PREGNANT_WALL
import com.alvorio.lib_base.event.HomeRefreshEvent
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.util.loadImage
import com.evvara.yola.lib_common.adapter.BannerAdapter
import com.evvara.yola.lib_common.adapter.NavigationActionAdapter
import com.evvara.yola.lib_common.bean.BannerBean
import com.evvara.yola.lib_common.bean.ScrollNewsBean
import com.evvara.yola.lib_common.util.streamNavigation
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.databinding.FragmentHomeHeadBinding
import com.evvara.yola.module_user.model.HomeHeadModel
import com.evvara.yola.module_user.ui.adapter.WallAdapter
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.fragment_home_head.*
import org.greenrobot.eventbus.Subscribe

@Route(path = "/user/fragment/home/head")
class HomeHeadFragment : BaseVMFragment<HomeHeadModel, FragmentHomeHeadBinding>() {

    /**
     * Lazy so the same navigation adapter instance is shared by the grid set up in initView, the
     * observer and the click listener.
     */
    private val adapter by lazy {
        NavigationActionAdapter()
    }
    private lateinit var adBanner: BannerViewPager<BannerBean>
    private lateinit var wallBanner: BannerViewPager<ScrollNewsBean>

    private lateinit var viewSkeletonScreen: ViewSkeletonScreen

    override fun getLayoutId() = R.layout.fragment_home_head

    override fun initVM() = HomeHeadModel()

    override fun startObserve(model: HomeHeadModel) {
        model.apply {
            // Each emission replaces the banner pages, actions and wall items together, and the
            // skeleton is hidden on every emission.
            homePageBean.observe(this@HomeHeadFragment, Observer {
                adBanner.refreshData(it.banners)
                adapter.setList(it.actions)
                wallBanner.refreshData(it.scrollnews)
                viewSkeletonScreen.hide()
            })
        }
    }

    override fun initView() {
        // Placeholder layout shown until the home page data arrives
        viewSkeletonScreen = Skeleton.bind(root)
            .load(R.layout.fragment_home_head_skeleton)
            .show()

        wall_iv.loadImage(R.drawable.ic_wall)

        recycler_view.run {
            isNestedScrollingEnabled = false
            // Five columns, so ten actions fill two rows.
            layoutManager = GridLayoutManager(this@HomeHeadFragment.context, 5)
            adapter = this@HomeHeadFragment.adapter
        }

        // Cast to the typed pager so that its data is read as BannerBean items in the click
        // handler.
        adBanner = banner as BannerViewPager<BannerBean>
        adBanner.run {
            setAdapter(BannerAdapter<BannerBean>(8))
            // A page change animates over 500 ms and auto-scrolls every 5000 ms; the lifecycle
            // registry ties the banner's looping to this fragment.
            setScrollDuration(500)
            setRoundRect(dp2px(context, 8f).toInt())
            setInterval(5000)
            setLifecycleRegistry(lifecycle)
            setIndicatorSliderColor(
                ActivityCompat.getColor(context, R.color.color_bg),
                ActivityCompat.getColor(context, R.color.color_green)
            )
        }

        wallBanner = wall_banner as BannerViewPager<ScrollNewsBean>
        wallBanner.run {
            // Swiping is disabled, so the wall only moves through the pager's own vertical
            // scrolling.
            setUserInputEnabled(false)
            setAdapter(WallAdapter())
            setIndicatorVisibility(View.GONE)
            setScrollDuration(1200)
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setLifecycleRegistry(lifecycle)
        }
    }

    override fun setListener() {
        adapter.apply {
            setOnItemClickListener { adapter, view, position ->
                val data = data[position]
                streamNavigation(requireContext(), data.action_type, data.action_link)
            }
        }

        adBanner.apply {
            setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                override fun onPageClick(clickedView: View?, position: Int) {
                    // data resolves to the banner pager's current pages, giving the clicked
                    // banner's type and link.
                    val data = data[position]
                    streamNavigation(requireContext(), data.banner_type, data.banner_link)
                }
            })
            // create() builds the pager once its adapter and click listener are already set.
            create()
        }

        wallBanner.apply {
            setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                // Every wall page opens the same web page, whichever item was clicked.
                override fun onPageClick(clickedView: View?, position: Int) {
                    val data = data[position]
                    ARouter.getInstance().build("/common/activity/web").withString(
                        "url",
                        WEB_PREGNANT_WALL
                    ).navigation()
                }
            })
            create()
        }

        // The wall image opens the same web page as the wall banner.
        wall_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/common/activity/web").withString(
                    "url",
                    WEB_PREGNANT_WALL
                ).navigation()
            }
        })
    }

    override fun initData() {
        mViewModel.getAppHomePage()
    }

    /**
     * Re-fetches the home page when a HomeRefreshEvent is posted, and the observer then refreshes
     * all three sections.
     */
    @Subscribe
    fun homeRefresh(event: HomeRefreshEvent) {
        mViewModel.getAppHomePage()
    }

    /**
     * Returning true opts this fragment into event bus registration, which the Subscribe method
     * relies on.
     */
    override fun eventBus() = true
}
