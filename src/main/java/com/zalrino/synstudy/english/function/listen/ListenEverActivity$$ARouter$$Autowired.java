/*
 * Copies launch-intent extras into the @Autowired fields of a ListenEverActivity when ARouter
 * injects it. The two int indices fall back to their current field values when their extras are
 * absent.
 */
package com.zalrino.synstudy.english.function.listen;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ListenEverActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ListenEverActivity substitute = (ListenEverActivity)target;
    substitute.initStairIndex = substitute.getIntent().getIntExtra("initStairIndex", substitute.initStairIndex);
    substitute.initSecondaryIndex = substitute.getIntent().getIntExtra("initSecondaryIndex", substitute.initSecondaryIndex);
    // Unlike the indices, currCourseId becomes null when the extra is missing, because
    // getStringExtra takes no default.
    substitute.currCourseId = substitute.getIntent().getStringExtra("currCourseId");
  }
}
