/*
 * Supplies the tab titles and the line indicator for a magic-indicator CommonNavigator tied to a
 * ViewPager. The count and every title come from titleList by position. Each title is a
 * ColorTransitionPagerTitleView built with the normal and selected sizes and colors, and tapping
 * it switches the pager to that page.
 */
package com.evvara.yola.lib_common.city_picker

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.alvorio.lib_base.components.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class NavigatorAdapter @JvmOverloads constructor(
    private val viewPager: ViewPager,
    private val titleList: List<String>,
    private val titleSize:Float = 17f,
    private val selectedSize:Float = titleSize+3,
    private var selectColor:Int=0xff333333.toInt(),
    private var unSelectColor:Int=0xff95989c.toInt()
) : CommonNavigatorAdapter() {

    /**
     * getTitleView indexes titleList directly, so callers only request indexes from 0 to size
     * minus 1.
     */
    override fun getCount(): Int = titleList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = ColorTransitionPagerTitleView(context,titleSize,selectedSize)
        //未选中的文字颜色
        simplePagerTitleView.normalColor = unSelectColor
        //选中的文字颜色
        simplePagerTitleView.selectedColor = selectColor
        simplePagerTitleView.text = titleList[index]
        // Passing false jumps to the page without a smooth scroll, even across several pages.
        simplePagerTitleView.setOnClickListener { viewPager.setCurrentItem(index,false) }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 1
        return indicator
    }
}
