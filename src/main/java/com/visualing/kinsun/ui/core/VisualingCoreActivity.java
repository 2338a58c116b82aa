/*
 * Page base for activities: onCreate injects ARouter extras, sets a frame layout, puts the user
 * layout into its content area, builds a status view that switches between content, loading and
 * error, injects views, then calls the page hook. Subclasses change the frame through
 * getFrameLayoutId and onFrameCreated, and fill the page in onViewCreated or onPageCreated. Routed
 * results come back in onActivityResult and go to the module manager, and the page sends its own
 * result with aRouterResultOk.
 */
package com.visualing.kinsun.ui.core;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleManager;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleService;
import com.visualing.zalrino.ui.core.R;


/**
 * The page base of all activities: a frame with the user layout and a status view (loading, error),
 * the ARouter extras injected, and the module services of {@link #getModuleName()}.
 */
public abstract class VisualingCoreActivity extends AppCompatActivity implements VisualingCoreActivityDefiner,
        VisualingCoreServices {

    public Activity rootActivity;
    private VisualingCoreStatusView statusView;

    public abstract String getModuleName();

    /**
     * 用户布局，0为没有
     */
    public int getUserLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootActivity = this;
        // Extras are injected first so that onCreateLoad and every later step can read them.
        ARouter.getInstance().inject(this);
        onCreateLoad(savedInstanceState);
        // The frame must be set before any findViewById below, and onFrameCreated runs while the
        // frame is in but the user layout is not yet.
        setContentView(getFrameLayoutId());
        View frame = findViewById(R.id.core_base_frame);
        if (getPageBgColor() != 0) {
            frame.setBackgroundResource(getPageBgColor());
        }
        onFrameCreated();
        ViewGroup content = (ViewGroup) findViewById(R.id.core_base_content);
        if (getUserLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getUserLayoutId(), content, true);
        }
        // Built after the user layout is in, so it covers the filled content; the Runnable is how
        // the status view reaches onRefresh.
        statusView = new VisualingCoreStatusView(findViewById(R.id.core_base_status), content, new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
        // Called with no bindings after the user layout is inflated, so the injection sees the
        // user layout's views.
        setContentViewCreated();
        onPageCreated(savedInstanceState);
    }

    /**
     * 界面框架布局
     */
    protected int getFrameLayoutId() {
        return R.layout.core_base_activity_nobar;
    }

    /**
     * 框架布局已设置，用户布局尚未放入
     */
    protected void onFrameCreated() {
    }

    /**
     * 用户布局已放入并注入
     */
    protected void onPageCreated(Bundle savedInstanceState) {
        // The default only forwards to onViewCreated; a subclass that overrides this without
        // calling super skips that hook.
        onViewCreated(savedInstanceState);
    }

    /**
     * 创建界面之前
     */
    protected void onCreateLoad(Bundle savedInstanceState) {
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    /**
     * 批量延迟绑定对象,可能为0个或者多个
     */
    public void setContentViewCreated(ViewDataBinding... bindings) {
        HelperUtil.injectView(this, R.id.class, bindings);
    }

    public void showContentView() {
        // Valid only after onCreate has built statusView.
        statusView.showContent();
    }

    public void showLoading() {
        statusView.showLoading();
    }

    public void showError() {
        statusView.showError();
    }

    /**
     * 错误界面点击重新加载
     */
    public void onRefresh() {
    }

    /**
     * 主题色（颜色资源id）
     */
    public int getColorThemeId() {
        return R.color.core_base_theme;
    }

    /**
     * 页面背景色（颜色资源id），0为默认
     */
    public int getPageBgColor() {
        return 0;
    }

    @Override
    public Activity getVisualingCoreActivity() {
        return this;
    }

    public void aShare(String[] platforms, String title, String content, String url, String imgUrl) {
        getSourceService().aShare(platforms, title, content, url, imgUrl);
    }

    /**
     * 购买：交给应用的模块控制器
     */
    public void aRoutePay(VisualingCoreOnResult onResult, String moduleId, String moduleName) {
        // With no app action the call does nothing, and onResult is never called.
        if (getSourceService().iAppAction() != null) {
            // The page's module name is passed as the caller, and the second argument is always
            // null here.
            getSourceService().iAppAction().goToAppPay(getModuleName(), null, onResult, moduleId, moduleName);
        }
    }

    /**
     * 告诉路由到这里的页面：成功
     */
    public void aRouterResultOk() {
        aRouterResultOk("");
    }

    public void aRouterResultOk(String result) {
        // The result string travels under ROUTER_RESULT, which is the key onActivityResult reads
        // it back from.
        setResult(RESULT_OK, new Intent().putExtra(VisualingCoreModuleService.ROUTER_RESULT, result));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only router requests are forwarded; other request codes go just to super.
        if (requestCode == VisualingCoreModuleService.ROUTER_REQUEST_CODE) {
            // A missing Intent gives a null result rather than an exception; success is judged by
            // RESULT_OK alone.
            String result = data == null ? null : data.getStringExtra(VisualingCoreModuleService.ROUTER_RESULT);
            VisualingCoreModuleManager.getModuleManager().dispatchRouterResult(this, resultCode == RESULT_OK, result);
        }
    }
}
