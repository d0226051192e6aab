package com.evvara.yola.module_menses.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this class by name: activity class name + "$$ARouter$$Autowired"
class `MensesFirstSetActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any?) {
        val substitute = `object` as MensesFirstSetActivity
        // path and bundle come together (splash, login interceptor); without them the calendar opens.
        substitute.intent.getStringExtra("path")?.let { substitute.path = it }
        substitute.intent.getBundleExtra("bundle")?.let { substitute.bundle = it }
    }
}
