/*
 * Runs a screen around one PlanModel: it loads today's plan items through getTodayPlanItem_2,
 * shows each list that todayPlanItem emits through a TodayPlanItemAdapter, and sends each reminder
 * switch change through todayPlanItemNotifySet. The same lazily built adapter serves the
 * RecyclerView, the observer and the switch callback, so a position the callback receives refers
 * to the list last set. Retry on the status view repeats the load, and back closes the screen.
 */
package com.evvara.yola.module_plan.ui.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alvorio.lib_base.base.BaseVMActivity
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.databinding.ActivityTodayPlanItemBinding
import com.evvara.yola.module_plan.model.PlanModel
import com.evvara.yola.module_plan.ui.adapter.TodayPlanItemAdapter

/**
 * Today's plan items with their times, each with a switch for its reminder.
 */
@Route(path = "/plan/activity/today/item")
class TodayPlanItemActivity : BaseVMActivity<PlanModel, ActivityTodayPlanItemBinding>() {
    /**
     * Created on first use and shared by initView, startObserve and setListener.
     */
    private val adapter by lazy { TodayPlanItemAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_today_plan_item

    override fun initVM(): PlanModel = PlanModel()

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
    }

    override fun initData() {
        mViewModel.getTodayPlanItem_2()
    }

    override fun startObserve(model: PlanModel) {
        // Each emission replaces the adapter's rows through setList.
        model.todayPlanItem.observe(this, Observer { adapter.setList(it) })
    }

    /**
     * super runs first so any listeners from the base class stay in place. In the switch callback,
     * turning a switch on writes "0" into the row's remind_status and turning it off writes "1".
     * It then sends user_plan_item_id and that status, with each null replaced by an empty string.
     */
    override fun setListener() {
        super.setListener()
        mBinding.backBtn.setOnClickListener { finish() }
        // Retry calls the same load as initData.
        mBinding.statusView.setOnRetryOnClickListener { mViewModel.getTodayPlanItem_2() }
        // remind_status "0" means the reminder is on.
        adapter.switchCheckBlock = { position, checked ->
            val item = adapter.data[position]
            item.remind_status = if (checked) "0" else "1"
            mViewModel.todayPlanItemNotifySet(item.user_plan_item_id.orEmpty(), item.remind_status.orEmpty())
        }
    }
}
