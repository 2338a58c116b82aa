/*
 * Copies three Intent extras into a DubmatchWebViewActivity when inject is called with that
 * activity, writing straight into its public fields.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubmatchWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DubmatchWebViewActivity substitute = (DubmatchWebViewActivity)target;
    substitute.resourceUrl = substitute.getIntent().getStringExtra("resourceUrl");
    // The field's current value is the default, so indexId stays 1 when the Intent has no such
    // extra.
    substitute.indexId = substitute.getIntent().getIntExtra("indexId", substitute.indexId);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
