/*
 * Hosts the assignment screens and picks one fragment from the "index" intent extra. Index 1 shows
 * EndAssignmentListFragment under a title taken from the AssignmentParamEntity extra. Index 2
 * hides the top bar and shows EndAssignmentReportFragment, which receives all of this intent's
 * extras. Both entity extras are read once in initParams, and fragments fetch them through the two
 * getters. For this reason initParams must run before any fragment reads them.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentParamEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.EndAssignmentReportsEntity;
import com.king.sysclearning.english.sunnytask.support.SunnytaskBaseBarNoFragmentActivity;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;

public class AssignmentMainActivity extends SunnytaskBaseBarNoFragmentActivity implements
    View.OnClickListener {

  /**
   * The field starts at 1, but initParams overwrites it. A missing "index" extra therefore gives
   * 2, and any value other than 1 or 2 shows no fragment.
   */
  public int indexId = 1;
  TextView tv_manager;
  ImageButton ib_manager;
  PercentRelativeLayout prl_account_manager_top_bar;
  private TextView title;
  private ImageButton ib_account_manager_back;
  Button edebug;
  AssignmentParamEntity schoolParamEntity;
  EndAssignmentReportsEntity endAssignmentReportsEntity;

  @Override
  public int getUserLayoutId() {
    return R.layout.activity_fuction_school;
  }

  @Override
  public void initFragment() {
    showContentView();
    // Ordering matters: initParams must set indexId before the branch below, and initView must
    // bind title before HelperUtil.initSetText is called on it.
    initParams();
    initView();
    if(indexId == 1 ){
      EndAssignmentListFragment endAssignmentListFragment = new EndAssignmentListFragment();
      switchFragment(endAssignmentListFragment);
      HelperUtil.initSetText(title,"评测卷");
      // The fixed default title is replaced by the module name only when the caller sent an
      // AssignmentParamEntity.
      if(schoolParamEntity !=null){
       HelperUtil.initSetText(title,schoolParamEntity.ModuleName);
      }
    }else if(indexId == 2){
      prl_account_manager_top_bar.setVisibility(View.GONE);
      title.setVisibility(View.INVISIBLE);
      EndAssignmentReportFragment fragment = new EndAssignmentReportFragment();
      // The report fragment gets a copy of every extra from this intent, including the serialized
      // report entity.
      fragment.setArguments(getIntent().getExtras());
      switchFragment(fragment);
      HelperUtil.initSetText(title,"评测卷报告");
    }
  }

  public void initParams(){
    indexId =getIntent().getIntExtra("index",2);
    // Both entities are looked up under their class's canonical name as the extra key. Either one
    // is null when the caller did not put it in.
    schoolParamEntity = (AssignmentParamEntity) getIntent()
            .getSerializableExtra(AssignmentParamEntity.class.getCanonicalName());
    endAssignmentReportsEntity = (EndAssignmentReportsEntity) getIntent()
            .getSerializableExtra(EndAssignmentReportsEntity.class.getCanonicalName());

  }

  @Override
  public int getFragmentContentId() {
    return R.id.prl_account_manager_fragment;
  }
  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  public String getModuleName(){
    return "assignment";
  }

  protected void initView(){
    tv_manager = (TextView) findViewById(R.id.tv_manage);
    ib_manager = (ImageButton) findViewById(R.id.ib_manage);
    prl_account_manager_top_bar = (PercentRelativeLayout) findViewById(R.id.prl_account_manager_top_bar);
    title = (TextView) findViewById(R.id.tv_account_manager_title);
    ib_account_manager_back = (ImageButton) findViewById(R.id.ib_account_manager_back);
    edebug = (Button) findViewById(R.id.edebug);
    edebug.setOnClickListener(this);
    ib_account_manager_back.setOnClickListener(this);
    tv_manager.setOnClickListener(this);
    ib_manager.setOnClickListener(this);
    // The debug button gets a listener but is hidden. onClick reacts only to the back button, so
    // taps on the manage views do nothing.
    edebug.setVisibility(View.INVISIBLE);

  }
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.ib_account_manager_back) {//点击返回按钮
      onBackPressed();
    }
  }



  /**
   * EndAssignmentListFragment calls this after attaching. It may return null, and that fragment
   * then falls back to an empty AssignmentParamEntity.
   */
  public AssignmentParamEntity getSchoolParamEntity() {
    return schoolParamEntity;
  }
  public EndAssignmentReportsEntity getEndAssignmentReportsEntity() {
    return endAssignmentReportsEntity;
  }

}
