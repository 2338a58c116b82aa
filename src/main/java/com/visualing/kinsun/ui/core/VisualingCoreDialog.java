/*
 * DialogFragment base: onCreateView wraps the user layout in a frame, and onViewCreated injects
 * views and then hands the content area to the subclass's onViewCreated(View). rootActivity is set
 * when the dialog is attached, and iAppAction reaches the app's module action through the module
 * services.
 */
package com.visualing.kinsun.ui.core;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleAction;
import com.visualing.zalrino.ui.core.R;

/**
 * The base of dialogs shown as fragments: the user layout in a frame without title, views injected
 * by field name, and the module services of {@link #getModuleName()}.
 */
public abstract class VisualingCoreDialog extends DialogFragment implements VisualingCoreServices {

    public Activity rootActivity;

    public abstract int getUserLayoutId();

    public abstract String getModuleName();

    /**
     * 用户布局已放入并注入
     */
    public abstract void onViewCreated(View contentView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        rootActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded rather than shown as a dialog, so the
        // window set-up is skipped then.
        if (getDialog() != null) {
            // The title has to be removed before the dialog's content is set, which is why this is
            // done here rather than later.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window, so only the frame and the user layout draw a background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View frame = inflater.inflate(R.layout.core_base_dialogfragment, container, false);
        // Unlike pages, the user layout is required here, because getUserLayoutId has no 0 case.
        inflater.inflate(getUserLayoutId(), (ViewGroup) frame.findViewById(R.id.core_base_content), true);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentViewCreated();
        onViewCreated(view.findViewById(R.id.core_base_content));
    }

    /**
     * 批量延迟绑定对象,可能为0个或者多个
     */
    public void setContentViewCreated(ViewDataBinding... bindings) {
        HelperUtil.injectView(this, R.id.class, bindings);
    }

    public VisualingCoreModuleAction iAppAction() {
        return getSourceService().iAppAction();
    }
}
