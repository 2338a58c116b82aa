/*
 * User home page screen reached through the route /person/PersonMainActivity. When the base
 * activity calls initFragment, it shows the content view and puts a PersonMainFragment into the
 * contentId container. When the screen closes, finish plays the person slide animations.
 */
package com.king.sysclearning.platform.person;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.support.PlatformBaseBarNoFragmentActivity;

/**
 * 用户主页Activity
 */
@Route(path = "/person/PersonMainActivity")
public class PersonMainActivity extends PlatformBaseBarNoFragmentActivity implements View.OnClickListener {
  @Override
  public String getModuleName() {
    return "person";
  }

  @Override
  public int getUserLayoutId() {
    return R.layout.person_main_activity;
  }

  @Override
  public void initFragment() {
    showContentView();

    PersonMainFragment fragment = new PersonMainFragment();
    //添加页面跳转
    switchFragment(fragment);
  }

  @Override
  public int getFragmentContentId() {
    return R.id.contentId;
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public int getPageBgColor() {
    // The gray background is looked up by resource name through iResource.
    return iResource().getColorId("person_page_gray");
  }

  @Override
  public void finish() {
    super.finish();
    // The transition has to be set right after super.finish() for the exit animation to apply.
    overridePendingTransition(R.anim.person_fromapp_left_out, R.anim.person_fromapp_left_in);
  }

}
