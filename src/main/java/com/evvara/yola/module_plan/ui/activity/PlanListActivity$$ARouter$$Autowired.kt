package com.evvara.yola.module_plan.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this class by name: activity class name + "$$ARouter$$Autowired"
class `PlanListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any?) {
        val substitute = `object` as PlanListActivity
        // Without the "update" extra isUpdate stays unset: the screen only returns the pick.
        substitute.intent.getStringExtra("update")?.let { substitute.isUpdate = it }
    }
}
