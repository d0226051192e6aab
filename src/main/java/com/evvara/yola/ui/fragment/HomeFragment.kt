/*
 * Picks which of two child home screens fills home_container: the plan screen by default, or the
 * pregnancy screen once the fetched user info says so. initView reuses children found by tag after
 * a recreation, or else adds the plan screen. initData fetches the user info and switches screens,
 * and refresh and login events rerun that fetch.
 */
package com.evvara.yola.ui.fragment

import androidx.fragment.app.Fragment
import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BaseFragment
import com.alvorio.lib_base.constant.user
import com.alvorio.lib_base.event.LoginSuccessEvent
import com.alvorio.lib_base.event.UserInfoRefreshEvent
import com.evvara.yola.R
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.UserInfoBean
import com.evvara.yola.module_plan.ui.fragment.HomePagePlanFragment
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 首页: 备孕时显示备孕计划首页, 怀孕时显示孕期首页(用户信息的 user_pregnant 为 "2")
 */
class HomeFragment : BaseFragment() {

    private var planFragment: Fragment? = null
    private var pregnantFragment: Fragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_home2

    override fun initView() {
        // After a recreation the child manager already holds its children, so they are looked up
        // by tag rather than added twice; only when neither exists is the default screen added.
        planFragment = childFragmentManager.findFragmentByTag(TAG_PLAN)
        pregnantFragment = childFragmentManager.findFragmentByTag(TAG_PREGNANT)
        if (planFragment == null && pregnantFragment == null) showHome(false)
    }

    override fun initData() {
        // When user is null, no request is made and the current screen stays.
        if (user == null) return
        ApiCommon.service.getUserInfo().enqueue(object : Callback<BaseBean<UserInfoBean>> {
            override fun onResponse(call: Call<BaseBean<UserInfoBean>>, response: Response<BaseBean<UserInfoBean>>) {
                // A missing body, a status other than 0 or null data ends here without changing
                // the screen.
                val info = response.body()?.takeIf { it.status == 0 }?.data ?: return
                // The reply can arrive after the fragment is detached; isAdded prevents touching
                // childFragmentManager then.
                if (isAdded) showHome(info.user_pregnant == "2")
            }

            override fun onFailure(call: Call<BaseBean<UserInfoBean>>, t: Throwable) {}
        })
    }

    /**
     * Hides the other screen if it exists and shows the wanted one, creating and adding it under
     * its tag only the first time. Both children stay in the manager, so switching back keeps
     * their state. commitAllowingStateLoss lets a switch caused by a late reply go through even
     * after state was saved.
     */
    private fun showHome(pregnant: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        val show = if (pregnant) {
            planFragment?.let { transaction.hide(it) }
            pregnantFragment ?: PregnantFragment().also {
                pregnantFragment = it
                transaction.add(R.id.home_container, it, TAG_PREGNANT)
            }
        } else {
            pregnantFragment?.let { transaction.hide(it) }
            planFragment ?: HomePagePlanFragment().also {
                planFragment = it
                transaction.add(R.id.home_container, it, TAG_PLAN)
            }
        }
        transaction.show(show).commitAllowingStateLoss()
    }

    @Subscribe
    fun userInfoRefresh(event: UserInfoRefreshEvent) {
        initData()
    }

    @Subscribe
    fun loginSuccess(event: LoginSuccessEvent) {
        initData()
    }

    override fun eventBus(): Boolean = true

    companion object {
        private const val TAG_PLAN = "plan"
        private const val TAG_PREGNANT = "pregnant"
    }
}
