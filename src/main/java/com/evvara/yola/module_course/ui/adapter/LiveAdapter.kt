/*
 * Renders pageable live-session rows whose state display depends on zhibo_status. Status 1 shows
 * either an upcoming label or an hour-minute-second countdown to the begin time, status 2 shows
 * the live label, and status 3 shows an ended message that mentions replay when zhibo_play is 1.
 * The countdown values are worked out once per bind from the current clock, so they change only
 * when convert runs again.
 */
package com.evvara.yola.module_course.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm2
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_date
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.bean.LiveBean
import com.evvara.yola.module_course.databinding.ItemLiveBinding

class LiveAdapter : BaseQuickAdapter<LiveBean, BaseDataBindingHolder<ItemLiveBinding>>(
    R.layout.item_live),
    LoadMoreModule {

    override fun convert(holder: BaseDataBindingHolder<ItemLiveBinding>, item: LiveBean) {
        val binding = holder.dataBinding
        binding?.let {
            binding.bean = item
            // The title first shows the formatted begin time, and status 3 overwrites it below.
            binding.titleTv.text = yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm2(item.zhibo_begin_time)
            when (item.zhibo_status) {

                "1" -> {
                    var time = yyyy_MM_dd_HH_mm_ss_2_date(item.zhibo_begin_time).time - System.currentTimeMillis()
                    // A start more than one day away (86,400,000 ms) shows the upcoming label
                    // instead of a countdown.
                    if (time > 1000 * 60 * 60*24) {
                        binding.countdownLayout.visibility = View.INVISIBLE
                        binding.livingTv.visibility = View.VISIBLE
                        binding.livingTv.text = "即将直播"
                    } else if(time > 0L) {
                        binding.countdownLayout.visibility = View.VISIBLE
                        binding.livingTv.visibility = View.INVISIBLE
                        // Example: 3,725,000 ms left gives 3725 seconds, so second 5, minute 2 and
                        // hour 1, shown as 01:02:05.
                        val seconds = (time / 1000).toInt()
                        val second: Int = seconds % 60
                        val minuts = seconds / 60
                        val minute: Int = minuts % 60
                        val hour = minuts / 60
                        // Counting rows are kept out of the RecyclerView recycle pool.
                        holder.setIsRecyclable(false)
                        binding.hourTv.text = String.format( "%02d", hour)
                        binding.minuteTv. text = String.format( "%02d", minute)
                        binding.secondTv. text = String.format( "%02d", second)

                    }else{
                        // Once the begin time has passed, the item itself is switched to status 2,
                        // so later binds go straight to the live branch.
                        item.zhibo_status="2"
                        binding.countdownLayout.visibility = View.INVISIBLE
                        binding.livingTv.visibility = View.VISIBLE
                        binding.livingTv.text = "直播中"
                    }

                }
                "2"->{
                    binding.countdownLayout.visibility = View.INVISIBLE
                    binding.livingTv.visibility = View.VISIBLE
                    binding.livingTv.text = "直播中"
                }
                "3"->{
                    binding.countdownLayout.visibility = View.INVISIBLE
                    binding.livingTv.visibility = View.INVISIBLE
                    if(item.zhibo_play==1){
                        binding.titleTv.text = "直播已结束，可观看回放视频"
                    }else{
                        binding.titleTv.text = "直播已结束"
                    }
                }
                else -> {

                }
            }
            binding.executePendingBindings()
        }
    }


}
