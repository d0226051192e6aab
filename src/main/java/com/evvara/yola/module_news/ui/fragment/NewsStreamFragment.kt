/*
 * Shows a news stream list and an optional ad banner, both fed by LiveData in NewsStreamModel.
 * initView assigns the lateinit adBanner and configures it, and setListener then attaches click
 * handlers and calls create() on it, so initView must run before the observers or setListener
 * touch the banner. initData loads the list and asks for ads only when user is non-null. EventBus
 * events and network recovery re-enter the same loading path: login fetches ads, logout hides the
 * banner, and home refresh reloads with the flag set to true.
 */
package com.evvara.yola.module_news.ui.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.event.HomeRefreshEvent
import com.alvorio.lib_base.event.LoginSuccessEvent
import com.alvorio.lib_base.event.LogoutSuccessEvent
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.adapter.BannerAdapter
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.lib_common.util.streamNavigation
import com.evvara.yola.module_news.R
import com.evvara.yola.module_news.databinding.FragmentNewsStreamBinding
import com.evvara.yola.module_news.model.NewsStreamModel
import com.evvara.yola.module_news.ui.activity.NewsStreamActivity
import com.evvara.yola.module_news.ui.adapter.NewsStreamAdapter
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.fragment_news_stream.*
import org.greenrobot.eventbus.Subscribe

/**
 * 信息流
 */
@Route(path = "/news/fragment/stream")
class NewsStreamFragment : BaseVMFragment<NewsStreamModel,FragmentNewsStreamBinding>() {
    /**
     * Assigned only in initView from the synthetic banner view, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adBanner: BannerViewPager<AdBean>
    private val adapter by lazy { NewsStreamAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_news_stream

    override fun initVM(): NewsStreamModel = NewsStreamModel()

    override fun startObserve(model: NewsStreamModel) {
        model.newsStreamList.observe(this) {
            adapter.setList(it)
        }
        model.adBean.observe(this) {
            // Null and empty lists both hide the banner. Only a non-empty list shows it and swaps
            // in the new pages, so two ads give a visible banner with two pages.
            if (it != null) {
                if (it.isEmpty()) adBanner.visibility = View.GONE
                else {
                    adBanner.visibility = View.VISIBLE
                    adBanner.refreshData(it)
                }
            } else {
                adBanner.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.adapter = adapter
        //广告栏
        adBanner = banner as BannerViewPager<AdBean>
        // Starts hidden until the ad LiveData delivers a non-empty list.
        adBanner.visibility = View.GONE
        adBanner.apply {
            // Page changes animate over 500 ms and auto-advance every 5000 ms. Swiping is
            // disabled, and the banner's autoplay is tied to this fragment's lifecycle.
            setAdapter(BannerAdapter<AdBean>(8))
            setScrollDuration(500)
            setUserInputEnabled(false)
            setInterval(5000)
            setLifecycleRegistry(lifecycle)
            setIndicatorSliderColor(ActivityCompat.getColor(context, R.color.color_bg),ActivityCompat.getColor(context, R.color.color_green))
        }
    }

    override fun setListener() {
        status_view.setOnRetryOnClickListener { initData() }
        recommend_more_iv.setOnClickListener {
            startActivity(Intent(context,NewsStreamActivity::class.java))
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = this.adapter.data[position]
            streamNavigation(requireContext(), 
                item.item_type,
                item.item_link,
                item.item_value
            )
        }
        // create() is chained onto the click-listener call, so the banner is built only here,
        // after its configuration in initView.
        adBanner.setOnPageClickListener { _, position ->
            val item = adBanner.data[position]
            streamNavigation(requireContext(), item.ad_type,item.ad_link)
        }.create()
    }

    override fun initData() {
        // Passes false, while homeRefresh passes true. What the flag means is decided inside the
        // model.
        mViewModel.getNewsStreamList(false)

        //请求广告
        if(user!=null) mViewModel.getAd()
    }

    override fun netWorkChange(isConnect: Boolean) {
        super.netWorkChange(isConnect)
        if (isConnect) {
            //检测无网状态，恢复请求
            if (mViewModel.statusViewGlobal.get() == MultipleStatusView.Status.StatusNoNetwork) {
                initData()
            }
        }
    }

    /**
     * Fetches the ad without checking user, unlike initData and homeRefresh.
     */
    @Subscribe
    fun loginSuccessEvent(event: LoginSuccessEvent) {
        //登录成功
        mViewModel.getAd()
    }

    @Subscribe
    fun logoutSuccessEvent(event: LogoutSuccessEvent) {
        // Only hides the banner; its loaded pages stay in place until the next ad result.
        adBanner.visibility = View.GONE
    }

    @Subscribe
    fun homeRefresh(event: HomeRefreshEvent) {
        mViewModel.getNewsStreamList(true)

        //请求广告
        if(user!=null) mViewModel.getAd()
    }

    override fun eventBus(): Boolean = true
}
