/*
 * Runs a screen around one PlanModel: it starts the plan item load and puts each list that
 * todayPlanItem emits into a PlanItemDetailAdapter. When a row's switch changes, the new status
 * goes back through planItemSet. The status view's retry repeats the same load, and the back
 * button closes the screen. The lazily built adapter is shared by the view setup, the observer and
 * the switch callback, so the positions the callback receives index the list the observer last
 * set.
 */
package com.evvara.yola.module_plan.ui.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alvorio.lib_base.base.BaseVMActivity
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.databinding.ActivityPlanItemListBinding
import com.evvara.yola.module_plan.model.PlanModel
import com.evvara.yola.module_plan.ui.adapter.PlanItemDetailAdapter

/**
 * All items of the user's plan, each with a switch that takes it into or out of the daily plan.
 */
@Route(path = "/plan/activity/item/list")
class PlanItemListActivity : BaseVMActivity<PlanModel, ActivityPlanItemListBinding>() {
    /**
     * Built on first access, so every hook that touches adapter gets this one instance.
     */
    private val adapter by lazy { PlanItemDetailAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_plan_item_list

    override fun initVM(): PlanModel = PlanModel()

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
    }

    /**
     * The load's result reaches the rows only through the todayPlanItem observer below.
     */
    override fun initData() {
        mViewModel.getPlanItemList()
    }

    override fun startObserve(model: PlanModel) {
        // Each emitted list goes whole to setList. The observer follows this activity's lifecycle,
        // so it stops delivering once the activity is destroyed.
        model.todayPlanItem.observe(this, Observer { adapter.setList(it) })
    }

    override fun setListener() {
        super.setListener()
        mBinding.backBtn.setOnClickListener { finish() }
        mBinding.statusView.setOnRetryOnClickListener { mViewModel.getPlanItemList() }
        // position indexes adapter.data directly. The item is changed in place: a checked switch
        // stores "1" and an unchecked one stores "0". The item's id and that status are then sent,
        // and orEmpty turns a null into an empty string.
        adapter.switchCheckBlock = { position, checked ->
            val item = adapter.data[position]
            item.item_status = if (checked) "1" else "0"
            mViewModel.planItemSet(item.item_id.orEmpty(), item.item_status.orEmpty())
        }
    }
}
