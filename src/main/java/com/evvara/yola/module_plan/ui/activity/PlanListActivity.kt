/*
 * Shows a list of plans loaded through PlanModel and hands the tapped plan's id and name back to
 * the caller as an activity result. Without the "update" extra the screen closes right after the
 * tap. With it, the tap also asks the model to update the plan. The screen then closes only when
 * updatePlanStatus reports success, after it posts PlanRefreshEvent. A failure shows a toast and
 * leaves the list open.
 */
package com.evvara.yola.module_plan.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.event.PlanRefreshEvent
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_plan.R
import com.evvara.yola.module_plan.databinding.ActivityPlanListBinding
import com.evvara.yola.module_plan.model.PlanModel
import com.evvara.yola.module_plan.ui.adapter.PlanAdapter
import org.greenrobot.eventbus.EventBus

@Route(path = "/plan/activity/list")
class PlanListActivity:BaseVMActivity<PlanModel, ActivityPlanListBinding>(){
    private val adapter by lazy { PlanAdapter() }
    @Autowired(name = "update")
    lateinit var isUpdate: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // ARouter fills the @Autowired field from the intent extras. When no "update" extra is
        // passed, isUpdate stays uninitialized, and setListener relies on that check.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_plan_list
    }

    override fun initVM(): PlanModel {
        return PlanModel()
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun initData() {
        mViewModel.getPlanList()
    }

    override fun startObserve(model: PlanModel) {
        // Each emission replaces the whole adapter content rather than appending to it.
        model.bean.observe(this, Observer {
            adapter.setList(it)

        })
        model.updatePlanStatus.observe(this, Observer {
            // Success is checked before failure. If both are null, the emission is ignored.
            if (it.isSuccess != null) {
                EventBus.getDefault().post(PlanRefreshEvent())
                finish()
            } else if(it.isFailed!=null){
                toast(it.isFailed)
            }
        })
    }

    override fun setListener() {
        super.setListener()
        findViewById<MultipleStatusView>(R.id.status_view).setOnRetryOnClickListener {
            mViewModel.getPlanList()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val adapterItem = adapter.data[position]
            val intent = Intent()
            intent.putExtra("id",adapterItem.plan_id)
            intent.putExtra("name",adapterItem.plan_name)
            // The result is set before branching, so it is already in place when the success
            // observer later calls finish().
            setResult(Activity.RESULT_OK,intent)
            // opened with the "update" extra: save the chosen plan before closing
            if (::isUpdate.isInitialized){
                // A null plan_id is sent as an empty string.
                mViewModel.updatePlan(adapterItem.plan_id.orEmpty())
            }else{
                finish()
            }
        }
    }


}
