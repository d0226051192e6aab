/*
 * Hosts three pager pages and a tab indicator bound to the same ViewPager, opening on the page
 * given by the routed "position" extra. The chart page's instance is kept in chartFragment so that
 * the share button and refreshChartData() can call into it. The share icon shows only on page 0,
 * and only after showShare() has marked it selected.
 */
package com.evvara.yola.module_menses.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.components.magicindicator.MagicIndicator
import com.alvorio.lib_base.components.magicindicator.ViewPagerHelper
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.CommonNavigator
import com.evvara.yola.lib_common.city_picker.NavigatorAdapter
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.databinding.ActivityPaperRecordBinding
import com.evvara.yola.module_menses.ui.fragment.PaperRecordCardFragment
import com.evvara.yola.module_menses.ui.fragment.PaperRecordChartFragment
import com.evvara.yola.module_menses.ui.fragment.PaperRecordHistoryFragment

@Route(path = "/menses/activity/paper/record")
class PaperRecordActivity : BaseActivity(true) {

    // filled from the "position" extra by the ARouter syringe
    @JvmField
    var position: Int = 0

    /**
     * Tab titles line up by index with the fragments added in initView, so the first title belongs
     * to the chart page.
     */
    private val titleList = arrayListOf("好孕", "色卡", "记录")
    private lateinit var chartFragment: PaperRecordChartFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so position already holds the routed value when
        // the base class starts building the screen.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_paper_record
    }

    override fun initPre() {
        // Sets the content view through data binding and discards the binding, because views are
        // looked up with findViewById afterwards.
        DataBindingUtil.setContentView<ActivityPaperRecordBinding>(this, getLayoutId())
    }

    override fun initView() {
        val fragList: ArrayList<Fragment> = ArrayList()
        chartFragment = PaperRecordChartFragment()
        fragList.add(chartFragment)
        fragList.add(PaperRecordCardFragment())
        fragList.add(PaperRecordHistoryFragment())
        // A limit of 3 keeps all three pages alive, so the chart fragment is not destroyed while
        // other tabs are shown.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.view_pager).adapter =
            object : FragmentPagerAdapter(this@PaperRecordActivity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return fragList[position]
                }

                // After the activity is recreated, the FragmentManager can hand back a restored
                // chart fragment instead of the new one in fragList. Re-pointing chartFragment
                // keeps share() and refreshData() going to the attached instance.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val fragment = super.instantiateItem(container, position)
                    if (position == 0 && fragment is PaperRecordChartFragment) {
                        chartFragment = fragment
                    }
                    return fragment
                }

                override fun getCount(): Int {
                    return fragList.size
                }
            }
        val adapter = CommonNavigator(this)
        adapter.isAdjustMode = true
        adapter.adapter = NavigatorAdapter(findViewById<ViewPager>(R.id.view_pager), titleList)
        findViewById<MagicIndicator>(R.id.indicator).navigator = adapter
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicator),findViewById<ViewPager>(R.id.view_pager))

        // Jumping to the routed page happens after the indicator is bound, so the tab highlight
        // follows the selection.
        findViewById<ViewPager>(R.id.view_pager).currentItem = position
    }

    override fun setListener() {
        super.setListener()
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Uses the selected flag set by showShare() as a memory, so leaving page 0 hides the
            // icon and returning brings it back.
            override fun onPageSelected(position: Int) {
                findViewById<ImageView>(R.id.share_iv).visibility =
                    if (position == 0 && findViewById<ImageView>(R.id.share_iv).isSelected) View.VISIBLE else View.INVISIBLE
            }
        })
        findViewById<ImageView>(R.id.share_iv).setOnClickListener {
            chartFragment.share()
        }
    }

    fun showShare() {
        // Marks the icon selected so the page-change listener knows to show it again on page 0.
        findViewById<ImageView>(R.id.share_iv).isSelected = true
        findViewById<ImageView>(R.id.share_iv).visibility = View.VISIBLE
    }

    fun refreshChartData() {
        chartFragment.refreshData()
    }
}
