/*
 * Hosts the payment flow for subclasses, which supply the main fragment through
 * getPayMainFragment. initFragment binds the views, creates the loading dialog and starts
 * loadMainData, which requests the combo list for the ModuleId extra. A reply keeps only the
 * combos with ComboType 0 in optionInfos, which fragments read through getPayOptions, and then
 * switches to the main fragment. A failed request switches to the same fragment without touching
 * the list. The loading dialog appears only if no reply arrives within two seconds, and it shares
 * the activity's lock with the reply callbacks. Activation support and the pay module name also
 * come from intent extras.
 */
package com.zalrino.english.tempay.pay;

import android.view.View;
import android.widget.ImageButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrino.english.tempay.pay.entity.PayOptionEntity;
import com.zalrino.english.tempay.pay.entity.PayOptionResult;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.zalrino.english.tempay.support.TempayBaseBarNoFragmentActivity;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.loading.LoadingInterface;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;
import com.visualing.temppay.R;

import java.util.ArrayList;

public abstract class PayMainActivity extends TempayBaseBarNoFragmentActivity implements View.OnClickListener {
    @Onclick
    public ImageButton ib_feedback_back;
    //选课界面已选定的课程
    public SimpleDraweeView selected_class_image;
    /**
     * Set to null after the first reply, so a late run of loadingRun shows nothing.
     */
    public LoadingInterface mLoading;


    @Override
    public int getUserLayoutId() {
        return R.layout.pay_info_main_activity;
    }

    @Override
    public String getModuleName() {
        return "pay";
    }


    @Override
    public void initFragment() {
        showContentView();
        ib_feedback_back = (ImageButton) findViewById(R.id.ib_feedback_back);
        ib_feedback_back.setOnClickListener(this);
        selected_class_image = (SimpleDraweeView) findViewById(R.id.selected_class_image);
        //沉浸式状态栏
        VisualingCoreStatusBarUtil.setTranslucentForImageView(rootActivity, 0, 0, null);
        // Must exist before loadMainData, because both callbacks call hideDialog on it without a
        // null check.
        mLoading = new DefaultDialogLoading();
        loadMainData();
    }


    /**
     * Locks the same monitor as the reply callbacks, so the null check and the show cannot
     * interleave with the hide-and-null step. The isFinishing check keeps the dialog off a closing
     * activity.
     */
    Runnable loadingRun = new Runnable() {
        @Override
        public void run() {
            synchronized (PayMainActivity.this) {
                if (mLoading != null && !rootActivity.isFinishing()) {
                    mLoading.showDialog(rootActivity, "正在加载中...");
                }
            }
        }
    };

    /**
     * 开始加载data的过程，实际逻辑是去网络请求获取数据，并且加载切换fragment
     */
    private void loadMainData() {
        // A reply within 2000 ms removes this callback before it runs, so fast loads never show
        // the dialog.
        ib_feedback_back.postDelayed(loadingRun, 2000);
        new PayActionDo(rootActivity).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier rececier, String url, String obj) {
                synchronized (PayMainActivity.this) {
                    PayOptionResult result = (PayOptionResult) rececier.fromType(obj);
                    // A missing list becomes empty so dealNetData can always iterate it.
                    if (result.List == null) {
                        result.List = new ArrayList<>();
                    }
                    // Filtering runs before the switch because the new fragment reads optionInfos
                    // through getPayOptions.
                    dealNetData(result.List);
                    //切换首页
                    switchFragment(getPayMainFragment());
                    ib_feedback_back.removeCallbacks(loadingRun);
                    // hideDialog is called even if the delayed show never ran.
                    mLoading.hideDialog();
                    mLoading = null;
                }


            }

            @Override
            public void onFailed(AbstractNetRecevier rececier, String url, String errorMsg) {
                synchronized (PayMainActivity.this) {
                    //加载失败也切换首页
                    switchFragment(getPayMainFragment());
                    ib_feedback_back.removeCallbacks(loadingRun);
                    mLoading.hideDialog();
                    mLoading = null;
                }
            }
        }).doGetComboNew(getModuleId());
    }

    /**
     * 网络数据结果数据处理
     */
    private void dealNetData(ArrayList<PayOptionEntity> list) {
        // Clearing first keeps repeated loads from adding the same combos twice.
        optionInfos.clear();
        for (int i = 0; i < list.size(); i++) {
            //只保留ComboType为0的套餐
            if (list.get(i).ComboType == 0) {
                // Example: combos with ComboType 0, 1, 0 leave two entries.
                optionInfos.add(list.get(i));
            }
        }
    }


    protected abstract PayMainFragment getPayMainFragment();


    /**
     * 支付完成以后返回的结果的地方
     */
    public void onPaySuccess(String errorMsg) {
        // Hands errorMsg to the inherited aRouterResultOk result hook, then closes the activity.
        aRouterResultOk(errorMsg);
        //通知支付成功并关闭页面
        rootActivity.finish();
    }

    @Override
    public void onDestroy() {
        // These static fields outlive the activity, so resetting them makes the next visit start
        // with no courses and no selection (-1).
        PaySelectClassFragment.courseInfors = new ArrayList<>();
        PaySelectClassFragment.selectPosition = -1;
        super.onDestroy();
    }

    public ArrayList<PayOptionEntity> optionInfos = new ArrayList<>();

    /**
     * 支付课程页需要的课程信息的集合
     */
    public ArrayList<PayOptionEntity> getPayOptions() {
        // Returns the live list rather than a copy, so a later dealNetData changes what callers
        // hold.
        return optionInfos;
    }

    @Override
    public void onClick(View v) {
        if (v == ib_feedback_back) {
            finish();
        }
    }

    /**
     * 获取主题颜色
     *
     * @return 对应主题id
     */
    @Override
    public int getColorThemeId() {
        return iResource().getColorId("pay_245fba");
    }

    /**
     * 获取fragment的容器id
     *
     * @return fragment容器id
     */
    @Override
    public int getFragmentContentId() {
        return R.id.prl_account_manager_fragment;
    }

    public SimpleDraweeView getSelectCourseImage() {
        return selected_class_image;
    }
    /**
     * 是否支持激活
     */
    public boolean isAllowActivation() {
        // Defaults to false when the extra is absent.
        return getIntent().getBooleanExtra("allowActivation", false);
    }



    public String getModuleId() {
        // getStringExtra returns null when the extra is absent, and that null is what
        // doGetComboNew receives.
        return getIntent().getStringExtra("ModuleId");
    }

    public String getPayModuleName() {
        return getIntent().getStringExtra("PayModuleName");
    }
}
