/*
 * Copies the "newsId" string extra from the launching intent into NewsDetailActivity's newsId
 * field during ARouter injection, so the activity must request injection before it reads newsId.
 */
package com.evvara.yola.module_news.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsDetailActivity substitute = (NewsDetailActivity) target;
    substitute.newsId = substitute.getIntent().getStringExtra("newsId");
  }
}
