/*
 * Guards the speaking entry page: it needs a user and a book, then stops users whose role is Guide
 * or UnKnow. After the base class passes the checks, those roles are sent to role selection on the
 * UI thread and the navigation is cancelled, while other roles proceed. The file also builds a
 * non-cancellable join-class tip dialog. Its confirm button runs a caller's listener and then
 * closes, and its other button only closes.
 */
package com.king.sysclearning.platform.app.logic.interceptor;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.support.AppBaseInterceptor;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;

import xl.kings.gif.MuiltDrawableGifView;

/**
 * 口语内容入口
 */
@Interceptor(name = "Speak", priority = 1002004)
public class SpeakEnterInterceptor extends AppBaseInterceptor implements IInterceptor {

    /**
     * 处理那些路由信息
     *
     * @return
     */
    @Override
    public String[] requestUriInfo() {
        return new String[]{
                "/speak/SpeakEnterActivity", //口语
        };
    }


    @Override
    public String getModuleName() {
        return "app";
    }

    /**
     * Narrowed so that goToSelectRole can be called. This cast throws if the registered action
     * controller is another type.
     */
    @Override
    public DefaultModuleActionController iAppAction() {
        return (DefaultModuleActionController) super.iAppAction();
    }

    /**
     * uri 拦截
     *
     * @param context
     * @param targetUriInfo
     */
    @Override
    protected boolean onInterruptUri(Context context, String targetUriInfo) {
        boolean result = super.onInterruptUri(context, targetUriInfo);
        // A true base result means navigation is already blocked and is passed through. The role
        // is checked only after the base checks let navigation through.
        if (!result) {
            PersonUserEntity.UserRole role=iUser().getCurrentUserRole();
            switch (role){
                case Guide:case UnKnow:
                    if (iAppAction() != null) {
                        // runOnMainUi posts the role-selection redirect to the UI thread.
                        runOnMainUi(new Runnable() {
                            @Override
                            public void run() {
                                iAppAction().goToSelectRole();
                            }
                        });
                    }
                    // Navigation is blocked for these roles even when no action controller exists;
                    // then no redirect is shown.
                    return true;
                default:
                    return false;
            }
        } else {
            return result;
        }
    }


    /**
     * 是否需要验证用户信息
     *
     * @return
     */
    @Override
    protected boolean needUser() {
        return true;
    }

    /**
     * 是否需要课本信息
     *
     * @return
     */
    @Override
    protected boolean needBook() {
        return true;
    }

    /**
     * 是否需要验证 相关权限信息
     *
     * @return
     */
    @Override
    protected boolean needPermissions() {
        return false;
    }

    private void createJoinClassTipDialog(Context context, final View.OnClickListener confirmBtn) {
        // With back and outside-touch cancel disabled, the dialog closes only through its two
        // buttons.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.App_CustomDialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog is shown before setContentView, because an AlertDialog installs its own
        // layout when first shown and would replace content set earlier.
        dialog.show();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_bundle_class_tips, null, false);
        MuiltDrawableGifView img = (MuiltDrawableGifView) layout.findViewById(R.id.egiv_bundle_class_img);
        Button confirm = (Button) layout.findViewById(R.id.btn_bundle_class_confirm);
        TextView iKnow = (TextView) layout.findViewById(R.id.tv_bundle_class_i_know);
        // Passes three drawables, a transition GIF followed by the normal GIF twice.
        img.setGifs(R.drawable.gif_dialog_join_class_transition, R.drawable.gif_dialog_join_class_normal, R.drawable.gif_dialog_join_class_normal);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dialog is dismissed, so it still sees the
                // dialog open.
                confirmBtn.onClick(v);
                dialog.dismiss();
            }
        });
        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);

    }

}
