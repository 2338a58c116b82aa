/*
 * Copies the seven string extras from a SpeakEnterActivity's launch Intent into its same-named
 * @Autowired fields when ARouter injects that activity.
 */
package com.zalrino.synstudy.english.function.speak;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpeakEnterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SpeakEnterActivity, otherwise this cast throws ClassCastException.
    SpeakEnterActivity substitute = (SpeakEnterActivity)target;
    // Each field takes the extra with its exact name; an absent extra leaves the field null.
    substitute.curentCourseId = substitute.getIntent().getStringExtra("curentCourseId");
    substitute.currStairId = substitute.getIntent().getStringExtra("currStairId");
    substitute.currSecondaryId = substitute.getIntent().getStringExtra("currSecondaryId");
    substitute.currModuleID = substitute.getIntent().getStringExtra("currModuleID");
    substitute.currUnzipFileName = substitute.getIntent().getStringExtra("currUnzipFileName");
    substitute.currFisrtTitle = substitute.getIntent().getStringExtra("currFisrtTitle");
    substitute.currSecondaryTitle = substitute.getIntent().getStringExtra("currSecondaryTitle");
  }
}
