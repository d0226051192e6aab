/*
 * Shows the user's home screen: avatar, level tag, nickname and pregnancy status, three counters,
 * a four-column grid of navigation actions, an ad banner and a plan summary, each entry opening
 * another screen by route or intent. Data flows from the view model's observable fields, filled by
 * the get calls in initData and the EventBus handlers, into observers registered in startObserve,
 * which write straight into views found by id. Logout sets those fields to null, and the same
 * observers then draw the signed-out state. The fraction field is set by the scroll listener and
 * drives the header colour blend and the status bar mode; onHiddenChanged reads it again. adBanner
 * is assigned in initView and used by the ad observer and setListener, so initView must run before
 * either of them reaches it.
 */
package com.evvara.yola.module_user.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.constant.BASE_WEB_URL
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.event.LoginSuccessEvent
import com.alvorio.lib_base.event.LogoutSuccessEvent
import com.alvorio.lib_base.event.UserInfoRefreshEvent
import com.alvorio.lib_base.event.UserPlanEvent
import com.alvorio.lib_base.util.StatusBarUtil
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.util.loadImage
import com.alvorio.lib_base.util.yyyy_MM_dd_2_date
import com.evvara.yola.lib_common.adapter.BannerAdapter
import com.evvara.yola.lib_common.adapter.NavigationActionAdapter
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.lib_common.bean.NavigationActionBean
import com.evvara.yola.lib_common.bean.UserInfoBean
import com.evvara.yola.lib_common.util.openSobot
import com.evvara.yola.lib_common.util.streamNavigation
import com.evvara.yola.module_user.R
import com.evvara.yola.module_user.bean.UserStatisticsBean
import com.evvara.yola.module_user.databinding.FragmentUserHomeBinding
import com.evvara.yola.module_user.model.UserHomeModel
import com.evvara.yola.module_user.ui.activity.PregnantStatusSelectActivity
import com.evvara.yola.module_user.ui.activity.SettingActivity
import com.zhpan.bannerview.BannerViewPager
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

@Route(path = "/user/fragment/home")
class UserHomeFragment : BaseVMFragment<UserHomeModel, FragmentUserHomeBinding>() {

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adBanner: BannerViewPager<AdBean>
    /**
     * Scroll progress clamped to 0..1, where 1 means scrolled at least 100dp; shared by the scroll
     * listener and onHiddenChanged.
     */
    private var fraction = 0f
    /**
     * Current status code, passed to the status picker and used as the fallback when a picker
     * result has no "status" extra.
     */
    var pregnantStatus = 0
    /**
     * One adapter instance serves the grid set up in initView, the list updates in startObserve
     * and the item clicks in setListener.
     */
    private val adapter: NavigationActionAdapter by lazy {
        NavigationActionAdapter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_home

    override fun initVM(): UserHomeModel = UserHomeModel()

    override fun startObserve(model: UserHomeModel) {
        // A non-null bean fills the header from the user's data; null means signed out and resets
        // the header to defaults.
        model.userInfoBean.observe(this, object : Observer<UserInfoBean?> {
            override fun onChanged(bean: UserInfoBean?) {
                if (bean != null) {
                    val tagIcon = bean.user_level_icon
                    if (!tagIcon.isNullOrEmpty()) {
                        val headTagIv: ImageView = requireView().findViewById(R.id.head_tag_iv)
                        headTagIv.visibility = View.VISIBLE
                        // The icon is fetched once as a bitmap only to learn its natural pixel
                        // size; the callback then resizes the view and loads the icon a second
                        // time to display it.
                        Glide.with(this@UserHomeFragment)
                            .asBitmap()
                            .load(bean.user_level_icon)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // 标签图按原图尺寸显示
                                    val w = resource.width
                                    val h = resource.height
                                    val headTagIv: ImageView =
                                        requireView().findViewById(R.id.head_tag_iv)
                                    // Width and height are raw bitmap pixels, so a 60x24 icon
                                    // makes a 60x24 px view whatever the screen density.
                                    val params = headTagIv.layoutParams
                                    params.width = w
                                    params.height = h
                                    headTagIv.layoutParams = params
                                    headTagIv.loadImage(bean.user_level_icon)
                                }
                            })
                    }
                    requireView().findViewById<ImageView>(R.id.head_iv).loadImage(bean.user_avatar)
                    val titleNameTv: TextView = requireView().findViewById(R.id.title_name_tv)
                    titleNameTv.setText(bean.user_nickname)
                    val nameTv: TextView = requireView().findViewById(R.id.name_tv)
                    nameTv.setText(bean.user_nickname)
                    val statusTv: TextView = requireView().findViewById(R.id.status_tv)
                    statusTv.setText(bean.user_pregnant_text)
                    // An empty or null user_pregnant falls back to 1; any other text must be a
                    // whole number or toInt throws NumberFormatException.
                    pregnantStatus =
                        bean.user_pregnant.let { if (it.isNullOrEmpty()) 1 else it.toInt() }

                    // Gets the raw string rather than the parsed int, so a null value leaves the
                    // status icon as it was, even though the field above became 1.
                    setPregnantStatus(bean.user_pregnant)
                } else {
                    // Signed-out state: the tag is hidden, the default avatar is shown and the
                    // title name is cleared, so the title stays empty even after scrolling reveals
                    // it.
                    val headTagIv: ImageView = requireView().findViewById(R.id.head_tag_iv)
                    headTagIv.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.head_iv).loadImage(R.drawable.ic_user_default_icon)
                    val titleNameTv: TextView = requireView().findViewById(R.id.title_name_tv)
                    titleNameTv.setText(null)
                    val nameTv: TextView = requireView().findViewById(R.id.name_tv)
                    nameTv.setText("未登录")
                    val statusTv: TextView = requireView().findViewById(R.id.status_tv)
                    statusTv.setText("好孕从这里开始")
                }

            }
        })
        model.userStatisticsBean.observe(this, object : Observer<UserStatisticsBean?> {
            override fun onChanged(bean: UserStatisticsBean?) {
                val coinValueTv: TextView = requireView().findViewById(R.id.coin_value_tv)
                // A null bean (signed out or cleared on logout) shows "--" in all three counters.
                coinValueTv.setText(bean?.point_count ?: "--")
                val paperRecordValueTv: TextView =
                    requireView().findViewById(R.id.paper_record_value_tv)
                paperRecordValueTv.setText(bean?.record_count ?: "--")
                val postsValueTv: TextView = requireView().findViewById(R.id.posts_value_tv)
                postsValueTv.setText(bean?.user_posts_num ?: "--")
            }
        })
        model.actionBean.observe(this, object : Observer<List<NavigationActionBean>> {
            override fun onChanged(bean: List<NavigationActionBean>?) {
                if (bean != null) {
                    // A null list is ignored, so the grid keeps the previous actions.
                    adapter.setList(bean)
                }
            }
        })
        model.adListBean.observe(this, object : Observer<List<AdBean?>?> {
            override fun onChanged(bean: List<AdBean?>?) {
                if (bean != null) {
                    // A null list and an empty list both hide the banner; only a non-empty list
                    // shows it. refreshData still runs on an empty list.
                    adBanner.setVisibility(if (bean.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    adBanner.refreshData(bean)
                } else {
                    adBanner.setVisibility(View.GONE)
                }
            }
        })
    }

    override fun initView() {
        activity?.let { StatusBarUtil.setDarkMode(it) }
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view)
        // Nested scrolling is off so the grid scrolls with the outer NestedScrollView instead of
        // handling the gesture itself.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setLayoutManager(GridLayoutManager(getContext(), 4))
        recyclerView.setAdapter(adapter)

        val copyrightTv: TextView = requireView().findViewById(R.id.copyright_tv)
        // The end year comes from the device clock each time the view is set up.
        copyrightTv.setText(
            String.format(
                "Copyright©2019-%d 有啦版权所有",
                Calendar.getInstance().get(Calendar.YEAR)
            )
        )

        adBanner = requireView().findViewById(R.id.ad_banner)
        // Must be set before create() is called on the banner at the end of setListener.
        adBanner.adapter = BannerAdapter<AdBean>(8)
        // Ties the banner to this fragment's lifecycle.
        adBanner.lifecycleRegistry = lifecycle
    }

    override fun setListener() {
        //用户信息
        val userInfoListener = View.OnClickListener {
            ARouter.getInstance()
                .build("/user/activity/info")
                .navigation()
        }
        val headIv: RoundedImageView = requireView().findViewById(R.id.head_iv)
        headIv.setOnClickListener(userInfoListener)
        val name: TextView = requireView().findViewById(R.id.name_tv)
        name.setOnClickListener(userInfoListener)
        val pregnant: TextView = requireView().findViewById(R.id.status_tv)
        pregnant.setOnClickListener(userInfoListener)
        //怀孕状态
        val statusLayout: View = requireView().findViewById(R.id.status_layout)
        // Does nothing until user info with a non-null pregnant_status_list has loaded, so a
        // signed-out user gets no picker.
        statusLayout.setOnClickListener {
            mViewModel.userInfoBean.value?.pregnant_status_list?.let {
                PregnantStatusSelectActivity.toActivity(this, pregnantStatus, it)
            }
        }

        //设置
        val settingIv: ImageView = requireView().findViewById(R.id.setting_iv)
        settingIv.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    SettingActivity::class.java
                )
            )
        }
        //客服
        val serviceIv: ImageView = requireView().findViewById(R.id.service_iv)
        serviceIv.setOnClickListener {
            requireContext().openSobot()
        }
        //签到
        val coinLayout: ConstraintLayout = requireView().findViewById(R.id.coin_layout)
        // This block and the sign_layout block below open the same web page: BASE_WEB_URL with
        // "signin" appended.
        coinLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/common/activity/web")
                .withString("url", BASE_WEB_URL + "signin")
                .navigation()
        }
        val signLayout: LinearLayout = requireView().findViewById(R.id.sign_layout)
        signLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/common/activity/web")
                .withString("url", BASE_WEB_URL + "signin")
                .navigation()
        }
        //试纸记录
        val paperRecordLayout: ConstraintLayout =
            requireView().findViewById(R.id.paper_record_layout)
        paperRecordLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/menses/activity/paper/record")
                .navigation()
        }
        //社交信息
        val socialListener = View.OnClickListener {
            // When no user is signed in, user?.user_id is null and toString() gives the text
            // "null", which is sent as userId.
            ARouter.getInstance()
                .build("/social/activity/user/homepage")
                .withString("userId", user?.user_id.toString())
                .navigation()
        }
        val postsNumLayout: ConstraintLayout = requireView().findViewById(R.id.posts_num_layout)
        postsNumLayout.setOnClickListener(socialListener)
        val minePostsNumLayout: LinearLayout =
            requireView().findViewById(R.id.mine_posts_num_layout)
        minePostsNumLayout.setOnClickListener(socialListener)

        //我的报告
        val reportLayout: LinearLayout = requireView().findViewById(R.id.report_layout)
        reportLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/hospital/report/list")
                .navigation()
        }
        //我的订单
        val orderLayout: LinearLayout = requireView().findViewById(R.id.order_layout)
        orderLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/course/activity/order")
                .navigation()
        }

        //我的课程
        val mineCourseLayout: LinearLayout = requireView().findViewById(R.id.mine_course_layout)
        mineCourseLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/course/activity/mine")
                .navigation()
        }
        //我的收藏
        val collectLayout: LinearLayout = requireView().findViewById(R.id.collect_layout)
        collectLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/news/activity/collect")
                .navigation()
        }
        //意见反馈
        val feedBackLayout: LinearLayout = requireView().findViewById(R.id.feed_back_layout)
        feedBackLayout.setOnClickListener {
            ARouter.getInstance()
                .build("/user/activity/feedback")
                .navigation()
        }

        //功能导航
        adapter.setOnItemClickListener { _, _, position ->
            val navigationAction = adapter.data[position]
            // The action's type and link decide the destination; the grid and the ad banner share
            // this dispatch.
            streamNavigation(
                requireContext(),
                navigationAction.action_type,
                navigationAction.action_link
            )
        }
        //广告点击
        adBanner.setOnPageClickListener { _, position ->
            val ad = adBanner.data[position]
            // position indexes the banner's own data list. create() runs after the adapter and
            // this listener are set and finishes the banner's setup.
            streamNavigation(requireContext(), ad.ad_type, ad.ad_link)
        }.create()
        val planSwitchTv: TextView = requireView().findViewById(R.id.plan_switch_tv)
        // Opens the plan list with update set to "1". The result comes back through the sticky
        // UserPlanEvent handled below.
        planSwitchTv.setOnClickListener {
            ARouter.getInstance()
                .build("/plan/activity/list")
                .withString("update", "1")
                .navigation()
        }

        //滑动效果
        val argbEvaluator = ArgbEvaluator()
        // The scroll distance over which the header goes from transparent to fully white.
        val distance = dp2px(requireContext(), 100f)
        val scrollView: NestedScrollView = requireView().findViewById(R.id.scroll_view)
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Example: if 100dp is 300px, scrollY 150 gives 0.5 and scrollY 450 gives 1.5.
                fraction = scrollY * 1.0f / distance
                // Clamping keeps overscroll (negative scrollY) at 0 and long scrolls at 1, so the
                // colour blends below stay inside their end colours.
                fraction = Math.max(0f, Math.min(1f, fraction))

                // At full scroll the header is solid white with black icons, the title name
                // appears, and the status bar switches to light mode so its icons stay visible.
                if (fraction >= 1) {
                    activity?.let { StatusBarUtil.setLightMode(it) }
                    val titleLayout: ConstraintLayout =
                        requireView().findViewById(R.id.title_layout)
                    titleLayout.setBackgroundColor(Color.WHITE)
                    val settingIv: ImageView = requireView().findViewById(R.id.setting_iv)
                    settingIv.setColorFilter(Color.BLACK)
                    val serviceIv: ImageView = requireView().findViewById(R.id.service_iv)
                    serviceIv.setColorFilter(Color.BLACK)
                    val titleNameTv: TextView = requireView().findViewById(R.id.title_name_tv)
                    titleNameTv.setVisibility(View.VISIBLE)
                } else {
                    activity?.let { StatusBarUtil.setDarkMode(it) }
                    val titleLayout: ConstraintLayout =
                        requireView().findViewById(R.id.title_layout)
                    // Blends from 0, which is fully transparent, to white; at fraction 0.5 this
                    // gives white at about half alpha.
                    titleLayout.setBackgroundColor(
                        argbEvaluator.evaluate(
                            fraction,
                            0,
                            Color.WHITE
                        ) as Int
                    )
                    // Icons fade from white toward black as the header turns white; at 0.5 they
                    // are mid grey.
                    val argb: Int =
                        (argbEvaluator.evaluate(fraction, Color.WHITE, Color.BLACK) as Int)
                    val settingIv: ImageView = requireView().findViewById(R.id.setting_iv)
                    settingIv.setColorFilter(argb)
                    val serviceIv: ImageView = requireView().findViewById(R.id.service_iv)
                    serviceIv.setColorFilter(argb)
                    val titleNameTv: TextView = requireView().findViewById(R.id.title_name_tv)
                    titleNameTv.setVisibility(View.GONE)
                }


            }
        })

    }

    /**
     * When hidden, the status bar is set to light mode. When shown again, it uses the same
     * fraction >= 1 threshold as the scroll listener, so the status bar matches the current scroll
     * position.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            activity?.let { StatusBarUtil.setLightMode(it) }
        } else {
            if (fraction >= 1) {
                activity?.let { StatusBarUtil.setLightMode(it) }
            } else {
                activity?.let { StatusBarUtil.setDarkMode(it) }
            }
        }

    }

    /**
     * Signed-out users get only the navigation actions. Their header, counters and banner stay in
     * the defaults the observers draw for null.
     */
    override fun initData() {
        if (null != user) {
            mViewModel.getUserInfo()
            mViewModel.getUserStatistics()
            mViewModel.getAd()
        }
        mViewModel.getNavigationAction()
    }

    /**
     * The picked status is saved on the server; the saved user info then redraws the status row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 1 and a data intent is handled; cancelling
        // the picker changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The picked int is sent as text. If the extra is missing, the current status is sent
            // again.
            mViewModel.setUserPregnant(data.getIntExtra("status", pregnantStatus).toString())
        }
    }

    override fun eventBus(): Boolean = true

    /**
     * Reloads the same three sources as initData for a user who signs in while this screen exists.
     * Navigation actions are not reloaded.
     */
    @Subscribe
    fun loginSuccessEvent(event: LoginSuccessEvent) {
        if (null != user) {
            mViewModel.getUserInfo()
            mViewModel.getUserStatistics()
            mViewModel.getAd()
        }
    }

    @Subscribe
    fun logoutSuccessEvent(event: LogoutSuccessEvent) {
        // Assigning value runs the observers above with null, which redraws the signed-out header,
        // "--" counters and hidden banner. As LiveData setValue, this must happen on the main
        // thread.
        mViewModel.userInfoBean.value = null
        mViewModel.userStatisticsBean.value = null
        mViewModel.adListBean.value = null
    }

    /**
     * Only the header info is reloaded; the counters and ads keep their current values.
     */
    @Subscribe
    fun userInfoRefreshEvent(event: UserInfoRefreshEvent) {
        if (null != user) {
            mViewModel.getUserInfo()
        }
    }

    /**
     * Sticky, so the last posted plan is delivered at registration too. requireView() throws if
     * that happens before the view exists.
     */
    @Subscribe(sticky = true)
    fun userPlanEvent(event: UserPlanEvent) {
        event.plan?.let {
            val planNameTv: TextView = requireView().findViewById(R.id.plan_name_tv)
            planNameTv.text = it.plan_name
            // Whole days since begin_date plus one, so the start day counts as day 1. Example: 36
            // hours after begin_date midnight gives 1 + 1 = day 2. Both times are read in the
            // device's default time zone as parsed by yyyy_MM_dd_2_date.
            val day = (System.currentTimeMillis() - yyyy_MM_dd_2_date(it.begin_date)
                .getTime()) / (1000 * 60 * 60 * 24) + 1
            val planDayTv: TextView = requireView().findViewById(R.id.plan_day_tv)
            planDayTv.text = String.format("备孕计划第%d天", day)
        }
    }

    /**
     * The parameter shadows the pregnantStatus field and is the raw string from the user info, not
     * the parsed int.
     */
    fun setPregnantStatus(pregnantStatus: String?) {
        // Only "1", "2" and "3" change the icon; null and any other value leave the current image
        // in place.
        when (pregnantStatus) {
            null -> {

            }
            "1" -> {
                requireView().findViewById<ImageView>(R.id.status_iv).loadImage(R.drawable.ic_status_by)
            }
            "2" -> {
                requireView().findViewById<ImageView>(R.id.status_iv).loadImage(R.drawable.ic_status_hy)
            }
            "3" -> {
                requireView().findViewById<ImageView>(R.id.status_iv).loadImage(R.drawable.ic_status_bm)
            }
            else -> {

            }
        }
    }
}
