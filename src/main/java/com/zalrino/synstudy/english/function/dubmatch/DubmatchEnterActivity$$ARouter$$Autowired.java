/*
 * Fills the five String fields of a DubmatchEnterActivity from the extras of its launching Intent,
 * using the same key names as the fields. The cast on target means inject must only be given that
 * activity.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubmatchEnterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DubmatchEnterActivity substitute = (DubmatchEnterActivity)target;
    // getStringExtra returns null for an absent key, so any field without a matching extra ends up
    // null.
    substitute.firstTitleID = substitute.getIntent().getStringExtra("firstTitleID");
    substitute.secondTitleID = substitute.getIntent().getStringExtra("secondTitleID");
    substitute.firstModuleName = substitute.getIntent().getStringExtra("firstModuleName");
    substitute.firstModuleID = substitute.getIntent().getStringExtra("firstModuleID");
    substitute.resourceUrl = substitute.getIntent().getStringExtra("resourceUrl");
  }
}
