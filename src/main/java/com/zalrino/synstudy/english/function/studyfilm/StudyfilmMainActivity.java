/*
 * Shows the studyfilm module as a routed activity. initFragment shows the content view and puts
 * one StudyfilmMainFragment in the container. The hardware back key goes to that fragment instead
 * of closing the screen. On destroy, the activity clears the shared StudyfilmModuleService
 * singleton, the same instance the fragment returns as its source service.
 */
package com.zalrino.synstudy.english.function.studyfilm;

import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.studyfilm.logic.StudyfilmModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoFragmentActivity;

@Route(path = "/studyfilm/StudyfilmMainActivity")
public class StudyfilmMainActivity extends FunctionBaseBarNoFragmentActivity implements View.OnClickListener{

    @Override
    public String getModuleName() {
        return "studyfilm";
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.studyfilm_main_activity;
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_account_manager_fragment;
    }

    StudyfilmMainFragment mStudyfilmMainFragment;

    @Override
    public void initFragment() {
        showContentView();
        mStudyfilmMainFragment = new StudyfilmMainFragment();
        switchFragment(mStudyfilmMainFragment);
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * A back key-down is consumed (returns true) even when the fragment is null, so back never
     * closes this activity by itself; the web page decides, for example by calling the bridge's
     * "finish" handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 返回键交给H5页面处理
            if(mStudyfilmMainFragment!=null){
                mStudyfilmMainFragment.clickReturn();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 销毁所有的module 公用变量
     */
    @Override
    public void onDestroy() {
        // The module's shared state is cleared before the base class runs its own teardown.
        StudyfilmModuleService.getInstance().destroyModuleService();
        super.onDestroy();
    }

    @Override
    public StudyfilmModuleService getSourceService() {
        return StudyfilmModuleService.getInstance();
    }
}
