/*
 * Hosts the bottom-tab main screen. Four tab layouts map by index to four fragments: home is built
 * directly and the other three are looked up by ARouter path. selectFragment hides every added
 * fragment and shows or adds the chosen one. initView restores the fragments and the selected
 * index that onSaveInstanceState saved under matching keys. initData fetches app settings, checks
 * for updates, and for a logged-in user loads a popup ad and a splash ad. It runs again when a
 * LoginSuccessEvent arrives.
 */
package com.evvara.yola.ui.activity

import android.graphics.drawable.Drawable
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hjq.toast.ToastUtils
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.event.LoginSuccessEvent
import com.alvorio.lib_base.util.SharedPrefsUtil
import com.evvara.yola.R
import com.evvara.yola.lib_common.ad.AdDialogFragment
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AdListBean
import com.evvara.yola.lib_common.bean.AppSettingInfoBean
import com.evvara.yola.lib_common.update.checkUpdate
import com.evvara.yola.lib_common.userinfo.userInfoInit
import com.evvara.yola.ui.fragment.HomeFragment
import com.evvara.yola.ui.view.ScanView
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Route(path = "/app/activity/main", extras = 0x00010010)
class MainActivity : BaseActivity() {

    // 由 ARouter 从 Intent 的 "HomePagePosition" 注入
    lateinit var homePagePosition: String

    /**
     * Index-aligned with layoutList: 0 home, 1 post, 2 hospital, 3 user. Routed entries are null
     * when a route yields no Fragment.
     */
    private lateinit var fragmentList: List<Fragment?>
    private lateinit var layoutList: List<LinearLayout>
    /**
     * Selected tab index, saved and restored as "currentIndex" when the activity is recreated.
     */
    private var currentIndex = 0


    private var homeFragment: HomeFragment? = null
    private var postFragment: Fragment? = null
    private var hospitalFragment: Fragment? = null
    private var userFragment: Fragment? = null
    /**
     * Web address opened by the hospital tab, filled by getBottomTabUrl. It stays null until a
     * settings response carries it.
     */
    private var bottomTabUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        // On recreation the fragment manager already holds the fragments that were added before.
        // Fetching them by the keys written in onSaveInstanceState reuses those instances instead
        // of adding duplicates.
        savedInstanceState?.let { state ->
            currentIndex = state.getInt("currentIndex")
            supportFragmentManager.apply {
                homeFragment = getFragment(state, "key1") as HomeFragment
                postFragment = getFragment(state, "key2")
                hospitalFragment = getFragment(state, "key3")
                userFragment = getFragment(state, "key4")
            }
        }
        // A fragment not restored (first launch, or not added when state was saved) is created
        // fresh. The three routed ones use as?, so a non-Fragment route result leaves that slot
        // null.
        if (homeFragment == null) homeFragment =
            HomeFragment()
        if (postFragment == null) postFragment =
            ARouter.getInstance().build("/social/fragment/post").navigation() as? Fragment
        if (hospitalFragment == null) hospitalFragment =
            ARouter.getInstance().build("/hospital/fragment/list").navigation() as? Fragment
        if (userFragment == null) userFragment =
            ARouter.getInstance().build("/user/fragment/home").navigation() as? Fragment

        fragmentList = arrayListOf(homeFragment, postFragment, hospitalFragment, userFragment)
        layoutList = arrayListOf(
            findViewById<LinearLayout>(R.id.home_layout),
            findViewById<LinearLayout>(R.id.community_layout),
            findViewById<LinearLayout>(R.id.hospital_layout),
            findViewById<LinearLayout>(R.id.mine_layout)
        )
        // Shows the restored tab, or tab 0 on first launch.
        selectFragment(currentIndex)
    }

    override fun setListener() {
        findViewById<LinearLayout>(R.id.home_layout).setOnClickListener {
            // Tapping home while it is shown does nothing. The post and user tabs reselect even
            // when they are already current.
            if (currentIndex != 0)
                selectFragment(0)
        }
        findViewById<LinearLayout>(R.id.community_layout).setOnClickListener {
            selectFragment(1)
        }
        findViewById<LinearLayout>(R.id.hospital_layout).setOnClickListener {
            // With no cached address, the tap starts a settings fetch that opens the page once the
            // address arrives. This listener never selects hospitalFragment.
            if (bottomTabUrl.isNullOrEmpty()) {
                getBottomTabUrl(true)
            } else {
                ARouter.getInstance()
                    .build("/common/activity/web")
                    .withString("url", bottomTabUrl)
                    .navigation()
            }
        }
        findViewById<LinearLayout>(R.id.mine_layout).setOnClickListener {
            selectFragment(3)
        }
        findViewById<ScanView>(R.id.scan_view).setOnClickListener {
            ARouter.getInstance().build("/menses/activity/paper/scan").navigation()
        }
    }

    /**
     * With needOpen false, as initData calls it, the response only caches the address and the ad
     * flag. With needOpen true, from a hospital tap, it also opens the web page when the address
     * is non-empty. A failure leaves bottomTabUrl unchanged, so the next tap retries.
     */
    private fun getBottomTabUrl(needOpen: Boolean = false) {
        ApiCommon.service.getAppSettingInfo().enqueue(object : Callback<BaseBean<AppSettingInfoBean>> {
            override fun onResponse(call: Call<BaseBean<AppSettingInfoBean>>, response: Response<BaseBean<AppSettingInfoBean>>) {
                bottomTabUrl = response.body()?.data?.bottom_tab_url
                response.body()?.data?.let {
                    // Stored as true only when ad_show equals 1.
                    SharedPrefsUtil.putCommonValue(this@MainActivity, SharedPrefsUtil.KEY_AD_IS_SHOW, it.ad_show == 1)
                }
                if (needOpen && !bottomTabUrl.isNullOrEmpty()) {
                    ARouter.getInstance()
                        .build("/common/activity/web")
                        .withString("url", bottomTabUrl)
                        .navigation()
                }
            }

            override fun onFailure(call: Call<BaseBean<AppSettingInfoBean>>, t: Throwable) {}
        })
    }

    override fun initData() {
        getBottomTabUrl()
        // 检测更新
        checkUpdate(this)
        // User info and both ads load only when a user object exists. Each LoginSuccessEvent
        // re-runs this whole method, including the settings fetch and the update check.
        if (com.alvorio.lib_base.constant.user != null) {
            userInfoInit(this)
            ApiCommon.service.getAdCall("Ad_Alert_Main", 1).enqueue(object : Callback<BaseBean<AdListBean>> {
                override fun onResponse(call: Call<BaseBean<AdListBean>>, response: Response<BaseBean<AdListBean>>) {
                    // Only the first ad is used. A null body, data or list, or an empty list, does
                    // nothing.
                    response.body()?.data?.adList?.run {
                        if (isNullOrEmpty()) return@run
                        get(0).let { ad ->
                            Glide.with(this@MainActivity).load(ad.ad_img).listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ) = false

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // The dialog opens only after the image has loaded
                                    // successfully. On a failed load onLoadFailed just returns
                                    // false and no dialog appears. Returning false here leaves
                                    // Glide's normal handling in place.
                                    AdDialogFragment.newInstance(ad).show(supportFragmentManager, null)
                                    return false
                                }
                            }).preload()
                        }
                    }
                }

                override fun onFailure(call: Call<BaseBean<AdListBean>>, t: Throwable) {}
            })

            ApiCommon.service.getAdCall("Ad_StartApp", 1).enqueue(object : Callback<BaseBean<AdListBean>> {
                override fun onResponse(call: Call<BaseBean<AdListBean>>, response: Response<BaseBean<AdListBean>>) {
                    response.body()?.data?.adList?.run {
                        if (isNullOrEmpty()) return@run
                        get(0).let { ad ->
                            SharedPrefsUtil.putCommonValue(this@MainActivity, SharedPrefsUtil.KEY_AD_SPLASH_IMG, ad.ad_img)
                            SharedPrefsUtil.putCommonValue(this@MainActivity, SharedPrefsUtil.KEY_AD_SPLASH_TYPE, ad.ad_type)
                            SharedPrefsUtil.putCommonValue(this@MainActivity, SharedPrefsUtil.KEY_AD_SPLASH_LINK, ad.ad_link)
                            Glide.with(this@MainActivity).load(ad.ad_img).preload()
                        }
                    }
                }

                override fun onFailure(call: Call<BaseBean<AdListBean>>, t: Throwable) {}
            })
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent has to run before inject, because the injector reads getIntent(). Tab 0 is
        // selected whenever homePagePosition has been set, whatever its value.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        if (this::homePagePosition.isInitialized) {
            selectFragment(0)
        }
    }

    private var exitTime: Long = 0
    /**
     * The first back press, or one more than 2000 ms after the last prompt, shows a press-again
     * toast and records the time. A press within 2000 ms cancels the toast and finishes. For
     * example, presses at t=0 and t=1500 exit, while presses at t=0 and t=2500 only prompt again.
     * Returning true consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.show("再按一次退出应用")
                exitTime = System.currentTimeMillis()
            } else {
                ToastUtils.cancel()
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // putFragment throws for a fragment that is not in the manager, so only added fragments
        // are saved. The rest are recreated in initView.
        homeFragment?.apply { if (isAdded) supportFragmentManager.putFragment(outState, "key1", this) }
        postFragment?.apply { if (isAdded) supportFragmentManager.putFragment(outState, "key2", this) }
        hospitalFragment?.apply { if (isAdded) supportFragmentManager.putFragment(outState, "key3", this) }
        userFragment?.apply { if (isAdded) supportFragmentManager.putFragment(outState, "key4", this) }
        outState.putInt("currentIndex", currentIndex)
        super.onSaveInstanceState(outState)
    }

    @Subscribe
    fun loginSuccess(event: LoginSuccessEvent) {
        // Reloads user data and ads once a login succeeds while this screen exists.
        initData()
    }

    /**
     * In one transaction this hides every added fragment, clears the selected state of the first
     * two children of each tab layout, and marks the chosen tab's children. It then shows the
     * chosen fragment, or adds it to main_container on first use. A null slot only updates the tab
     * highlight. commitAllowingStateLoss lets a selection made after state saving, such as from
     * onNewIntent, commit without throwing.
     */
    private fun selectFragment(index: Int) {
        currentIndex = index
        supportFragmentManager.beginTransaction().apply {
            fragmentList.forEach { if (it != null && it.isAdded) hide(it) }
            layoutList.forEach {
                it.getChildAt(0).isSelected = false
                it.getChildAt(1).isSelected = false
            }
            layoutList[index].getChildAt(0).isSelected = true
            layoutList[index].getChildAt(1).isSelected = true

            fragmentList[index]?.apply {
                if (isAdded) show(this) else add(R.id.main_container, this)
            }
        }.commitAllowingStateLoss()
    }

    /**
     * Returning true enables EventBus delivery for this activity, which loginSuccess depends on.
     */
    override fun eventBus() = true
}
