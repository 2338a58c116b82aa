/*
 * Copies the String intent extras ModuleID, ModuleName, BookID and UnzipFileName from an
 * AssignmentEnterActivity's launch intent into its fields of the same names, and looks up
 * ARouter's SerializationService on every injection. The target must be an
 * AssignmentEnterActivity, or the cast throws ClassCastException. Any absent extra leaves its
 * field null.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AssignmentEnterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssignmentEnterActivity substitute = (AssignmentEnterActivity)target;
    substitute.ModuleID = substitute.getIntent().getStringExtra("ModuleID");
    substitute.ModuleName = substitute.getIntent().getStringExtra("ModuleName");
    substitute.BookID = substitute.getIntent().getStringExtra("BookID");
    substitute.UnzipFileName = substitute.getIntent().getStringExtra("UnzipFileName");
  }
}
