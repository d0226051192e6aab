package com.evvara.yola.module_plan.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this class by name: activity class name + "$$ARouter$$Autowired"
class `PlanSportActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any?) {
        val substitute = `object` as PlanSportActivity
        substitute.intent.getStringExtra("minute")?.let { substitute.minute = it }
        substitute.intent.getStringExtra("userPlanItemId")?.let { substitute.userPlanItemId = it }
    }
}
