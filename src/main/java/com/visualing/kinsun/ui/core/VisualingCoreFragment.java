/*
 * Fragment page base: onCreateView builds a frame with the user layout and a status view, and
 * onViewCreated injects views and passes the content area to the subclass. Visibility changes from
 * show/hide and from setUserVisibleHint both end in onVisible or onInvisible. A fragment with
 * children names their container in getFragmentContentId and switches them with switchFragment,
 * which uses the child fragment manager.
 */
package com.visualing.kinsun.ui.core;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.zalrino.ui.core.R;


/**
 * The page base of fragments: the user layout under a status view (loading, error), views injected
 * by field name, and the module services of {@link #getModuleName()}.
 */
public abstract class VisualingCoreFragment extends Fragment implements VisualingCoreServices {

    public Activity rootActivity;
    private VisualingCoreStatusView statusView;

    /**
     * 用户布局，0为没有
     */
    public abstract int getUserLayoutId();

    public abstract String getModuleName();

    /**
     * 用户布局已放入并注入
     */
    public abstract void onViewCreated(View contentView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach and never cleared, so it keeps the last activity after detach.
        rootActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frame = inflater.inflate(getFrameLayoutId(), container, false);
        ViewGroup content = (ViewGroup) frame.findViewById(R.id.core_base_content);
        // With 0 the content area stays empty.
        if (getUserLayoutId() != 0) {
            inflater.inflate(getUserLayoutId(), content, true);
        }
        statusView = new VisualingCoreStatusView(frame.findViewById(R.id.core_base_status), content, new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
        return frame;
    }

    /**
     * 界面框架布局：内容（core_base_content）与状态视图
     */
    protected int getFrameLayoutId() {
        return R.layout.core_base_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the subclass hook, so injected fields are ready in onViewCreated(View).
        setContentViewCreated();
        onViewCreated(view.findViewById(R.id.core_base_content));
    }

    /**
     * 批量延迟绑定对象,可能为0个或者多个
     */
    public void setContentViewCreated(ViewDataBinding... bindings) {
        HelperUtil.injectView(this, R.id.class, bindings);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before onCreateView, so onVisible must not assume that the views
        // or the status view exist yet.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 对用户可见
     */
    protected void onVisible() {
    }

    /**
     * 对用户不可见
     */
    protected void onInvisible() {
    }

    private VisualingCoreFragmentSwitcher childSwitcher;

    /**
     * Container of the child fragments a fragment page shows one at a time; a page that has
     * children names it.
     */
    public int getFragmentContentId() {
        // Throws unless overridden, so switchFragment fails for a fragment that names no
        // container.
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no child fragment container");
    }

    public void switchFragment(Fragment fragment) {
        // The switcher is made on first use, so fragments without children never create one.
        if (childSwitcher == null) {
            childSwitcher = new VisualingCoreFragmentSwitcher();
        }
        // The child fragment manager is used, so the children live and are restored with this
        // fragment.
        childSwitcher.switchFragment(getChildFragmentManager(), getFragmentContentId(), fragment);
    }

    public void showContentView() {
        // Valid only after onCreateView has set statusView.
        statusView.showContent();
    }

    public void showLoading() {
        statusView.showLoading();
    }

    public void showError() {
        statusView.showError();
    }

    public void onRefresh() {
    }

    public int getColorThemeId() {
        // The same default theme colour resource that the activities use.
        return R.color.core_base_theme;
    }
}
