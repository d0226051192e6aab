/*
 * Copies the url and adId string extras from a WebActivity's intent into its fields when ARouter
 * injects that activity.
 */
package com.evvara.yola.lib_common.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebActivity substitute = (WebActivity) target;
        // A missing extra leaves the lateinit field unset, so WebActivity can test adId.
        String url = substitute.getIntent().getStringExtra("url");
        // A field is assigned only when its extra is present, so a missing url also leaves that
        // field untouched.
        if (url != null) {
            substitute.url = url;
        }
        String adId = substitute.getIntent().getStringExtra("adId");
        if (adId != null) {
            substitute.adId = adId;
        }
    }
}
