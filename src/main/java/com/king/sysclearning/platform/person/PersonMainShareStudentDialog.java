/*
 * Share dialog for inviting students. The ShareAbstractDialog base is configured through the
 * overridden getters: the layout, the id of the recycler view inside it, a three-column grid, and
 * a dialog style looked up by name through the module's resource service. Once the layout exists,
 * onViewCreated wires both the outer dialog_layout view and the cancel text to dismissShare, so
 * tapping either one closes the dialog. getListShareEntity is a static pass-through to
 * ShareMethodService that builds the share targets.
 */
package com.king.sysclearning.platform.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.third.ShareAbstractDialog;
import cn.sharesdk.onekeyshare.third.method.ShareMethodService;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.visualing.kinsun.core.VisualingCoreShare;

import java.util.List;

/**
 * 学生分享对话框
 */
public class PersonMainShareStudentDialog extends ShareAbstractDialog {

    public static List<VisualingCoreShare> getListShareEntity(Context context){
        return ShareMethodService.initListShareEntity(context);
    }

    public PersonMainShareStudentDialog(Context context) {
        super(context);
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
        // Three share targets per row in the recycler grid.
        return 3;
    }

    @Override
    public int getDialogStyleId() {
        // The style is resolved by name at runtime, so renaming Person_DialogStyle in resources
        // breaks this lookup.
        return PersonModuleService.getInstance().iResource().getStyleId("Person_DialogStyle");
    }

    @Override
    public void onViewCreated(ViewGroup layout) {
        // Taps on the outer layout dismiss the dialog as well, acting like an outside-touch close.
        View dialog_view = layout.findViewById(R.id.dialog_layout);
        dialog_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissShare();
            }
        });
        TextView cancel = (TextView) layout.findViewById(R.id.share_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissShare();
            }
        });
    }
}
