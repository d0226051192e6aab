/*
 * Shows the course order list as four swipeable tabs, one CourseOrderFragment per title, with a
 * tab indicator bound to the ViewPager. The route extra "position" is injected into the position
 * field in onCreate, and initView uses it to pick the tab that is shown first.
 */
package com.evvara.yola.module_course.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.components.magicindicator.ViewPagerHelper
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.CommonNavigator
import com.evvara.yola.lib_common.city_picker.NavigatorAdapter
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.ui.fragment.CourseOrderFragment
import kotlinx.android.synthetic.main.activity_course_order.*

@Route(path = "/course/activity/order")
class CourseOrderActivity : BaseActivity(true) {

    // @JvmField exposes a plain public field so the ARouter injector can assign it directly; 0
    // selects the first tab when no extra is passed.
    @JvmField
    var position: Int = 0

    private val titleList = arrayListOf("全部", "待付款", "已完成", "已取消")


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so position is already set when the base class
        // starts its setup.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initPre() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_course_order
    }

    override fun initView() {
        val fragments = ArrayList<Fragment>()
        // The loop index doubles as the fragment's tab index, 0 to 3, in the same order as
        // titleList.
        for (position in titleList.indices) {
            fragments.add(CourseOrderFragment.newInstance(position))
        }
        // With four pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // recreates one.
        view_pager.offscreenPageLimit = 3
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page reaches the
        // resumed state.
        view_pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, 1) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = NavigatorAdapter(view_pager, titleList as List<String>)
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, view_pager)
        // The jump is made without animation, and ViewPager clamps a value outside 0..3 to the
        // nearest tab.
        view_pager.setCurrentItem(position, false)
    }

}
