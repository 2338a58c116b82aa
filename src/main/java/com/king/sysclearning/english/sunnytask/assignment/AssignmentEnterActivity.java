/*
 * Transparent entry screen reachable through the ARouter path /assignment/AssignmentEnterActivity.
 * It makes the status bar transparent and checks for a logged-in user ID, then hands the four
 * injected extras to AssignmentGoToService.goSchoolMain and closes itself. With no user ID it
 * closes without handing anything on.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.sysclearning.english.sunnytask.assign53.logic.Assign53ModuleService;
import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentGoToService;
import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseTransparentActivity;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;

@Route(path = "/assignment/AssignmentEnterActivity")
public class AssignmentEnterActivity extends SunnytaskBaseTransparentActivity {

  /**
   * These four fields are filled from the intent string extras of the same names by
   * AssignmentEnterActivity$$ARouter$$Autowired. An extra that was not sent stays null and is
   * forwarded as null.
   */
  @Autowired
  String UnzipFileName;
  @Autowired String ModuleID;
  @Autowired String ModuleName;
  @Autowired String BookID;


  @Override
  public void onViewCreated(Bundle savedInstanceState) {
    VisualingCoreStatusBarUtil.setTransparent(this);
    String userID = Assign53ModuleService.getInstance().iUser().getUserID();
    if(userID == null) {
      finish();
    } else {
      Log.e("AssignmentEnter","onViewCreated "+ModuleID+","+ModuleName+","+BookID+","+UnzipFileName);
      // finish() follows the hand-off in both branches, so this screen never stays open after the
      // target screen is started.
      AssignmentGoToService.goSchoolMain(this.rootActivity,ModuleID,ModuleName,BookID,UnzipFileName);
      finish();
    }
  }

  @Override
  public String getModuleName() {
    return "assignment";
  }
}
