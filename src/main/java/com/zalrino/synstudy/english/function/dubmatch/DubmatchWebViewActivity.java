/*
 * Shows the dubbing-match screen behind a route path and picks which fragment to display from
 * indexId. The ARouter injector fills resourceUrl, indexId and type from Intent extras of the same
 * names. initFragment calls showContentView and then initParams, which hands one new fragment to
 * switchFragment and hides the top bar. getFragmentContentId and getUserLayoutId give the base
 * activity its layout and container.
 */
package com.zalrino.synstudy.english.function.dubmatch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.percent.support.PercentFrameLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.support.FunctionBaseBarNoFragmentActivity;
import com.visualing.kinsun.core.holder.Onclick;

@Route(path = "/funnydub/DubmatchWebViewActivity")
public class DubmatchWebViewActivity extends FunctionBaseBarNoFragmentActivity implements View.OnClickListener {

    PercentRelativeLayout prl_account_manager_top_bar;
    @Onclick
    PercentFrameLayout ib_account_manager_backLayout;
    @Onclick
    ImageButton ib_manage;
    TextView tv_account_manager_title;
    @Onclick
    TextView tv_manage;


    @Autowired(name = "resourceUrl")
    public String resourceUrl;

    /**
     * The initializer of 1 means the content fragment is the default when no indexId extra is
     * sent.
     */
    @Autowired(name = "indexId")
    public int indexId = 1;

    /**
     * Holds 0 unless the Intent carries a type extra.
     */
    @Autowired(name = "type")
    public int type;

    DubmatchWebGameStartFragment startfragment;
    DubmatchWebContentFragment fragment;
    String dramaContestDetailUrl;

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ib_account_manager_backLayout) {
            finish();
        } else if (id == com.sz.syslearning.R.id.tv_manage) {  // 编辑

        } else if (id == com.sz.syslearning.R.id.ib_manage) { // 管理

        }
    }


    @Override
    public int getUserLayoutId() {
        return R.layout.dubmatch_act_fuction_film;
    }

    @Override
    public void initFragment() {
        showContentView();
        initParams();
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_account_manager_fragment;
    }

    @Override
    public String getModuleName() {
        return "dubmatch";
    }

    /**
     * indexId 1 builds DubmatchWebContentFragment and indexId 2 builds
     * DubmatchWebGameStartFragment, and each case hides the top bar. Any other value adds no
     * fragment and leaves the bar as the layout has it. The "DramaContestDetailUrl" extra is read
     * first and stays null when it is absent.
     */
    protected void initParams() {
        dramaContestDetailUrl =  getIntent().getStringExtra("DramaContestDetailUrl");

        if (indexId == 1) {

            fragment =  new DubmatchWebContentFragment();
            switchFragment(fragment);
            prl_account_manager_top_bar.setVisibility(View.GONE);

        } else if (indexId == 2) {

            startfragment =  new DubmatchWebGameStartFragment();
            switchFragment(startfragment);

            prl_account_manager_top_bar.setVisibility(View.GONE);
        }
    }

}
