/*
 * Configures a share dialog that invites classmates to join a class. It gives ShareAbstractDialog
 * a layout, the recycler view id, a three-column grid and the dialog style, which the base uses to
 * build the share panel. After inflation, onViewCreated sets the invite text and wires both the
 * outer layout and the cancel text to dismissShare.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.third.ShareAbstractDialog;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.logic.PersonModuleService;

/**
 * 学生邀请加入班级的分享dialog
 */
public class PersonGradeStudentJoinClassShareDialog extends ShareAbstractDialog {

    public PersonGradeStudentJoinClassShareDialog(Context ctx) {
        super(ctx);
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_main_activity_invite_student;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.share_recyclerView;
    }

    @Override
    public int getSpanCount() {
        // Share targets are laid out three per row.
        return 3;
    }

    @Override
    public int getDialogStyleId() {
        // The style is looked up by name through the module's resource service, not taken from an
        // R.style constant.
        return PersonModuleService.getInstance().iResource().getStyleId("Person_DialogStyle");
    }

    @Override
    public void onViewCreated(ViewGroup layout) {
        TextView tv = layout.findViewById(R.id.textdesc);
        tv.setText("加入班级和小伙伴们一起学习");
        // Clicks that reach the outer layout close the dialog, so tapping the blank area around
        // the content dismisses it.
        View dialog_view = layout.findViewById(R.id.dialog_layout);
        // 触摸dialog空白区域，取消dialog
        dialog_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissShare();
            }
        });

        TextView cancel = layout.findViewById(R.id.share_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissShare();
            }
        });
    }

}
