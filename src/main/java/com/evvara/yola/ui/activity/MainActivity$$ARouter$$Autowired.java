/*
 * Sets MainActivity.homePagePosition from the current intent's "HomePagePosition" string extra
 * whenever ARouter's inject is called on the activity, as MainActivity.onNewIntent does after
 * replacing its intent.
 */
package com.evvara.yola.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MainActivity substitute = (MainActivity) target;
        substitute.homePagePosition = substitute.getIntent().getStringExtra("HomePagePosition");
    }
}
