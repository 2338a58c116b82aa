/*
 * Shows end-of-assignment dialogs for a YH message entity, with a layout chosen by an integer
 * type. The constructor keeps the host activity, the parameter entity and the last key value, and
 * the click handlers later use them. One button re-runs the assignment through
 * EndAssignmentReportFragment. The others go to doUseYh, which checks the entity's end date
 * against its net time. Every close path goes through the static dismissDialog helper.
 */
package com.king.sysclearning.english.sunnytask.assignment;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentParamEntity;
import com.king.sysclearning.english.sunnytask.assignment.entity.AssignmentYHMessageEntity;
import com.king.sysclearning.english.sunnytask.assignment.logic.AssignmentMethodService;
import com.sz.syslearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.util.Date;

public class EndAssignmentReportDialog {
    AssignmentParamEntity paramEntity;
    String lastOnlyKeyValue;

    AssignmentMainActivity assignmentMainActivity;

    public EndAssignmentReportDialog(Context context, AssignmentParamEntity paramEntity, String lastOnlyKeyValue) {
        // The context must be an AssignmentMainActivity, or this cast throws ClassCastException
        // when the dialog is constructed.
        assignmentMainActivity = ((AssignmentMainActivity) context);
        this.paramEntity = paramEntity;
        this.lastOnlyKeyValue = lastOnlyKeyValue;
    }

    /**
     * Types 1 and 3 share a layout, while 0 and 2 each have their own, and no other value is
     * handled by the switch.
     */
    void doYHDialog(int type, final AssignmentYHMessageEntity yhMessageEntity) {
        final AlertDialog dialog = new AlertDialog.Builder(assignmentMainActivity, R.style.Visualing_Core_CustomDialog).create();
        dismissDialog(dialog);
        // Back-press cancelling is allowed, but touches outside are ignored, so the back image or
        // a button is the usual way out.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before setContentView runs, because an AlertDialog installs its own
        // content when first shown and would replace a view set earlier.
        dialog.show();


        View layout = null;

        switch (type) {
            case 0:
                layout = LayoutInflater.from(assignmentMainActivity).inflate(R.layout.activity_fuction_school_endssigment_dialog_tips_yh, null);
                Button btnUse = (Button) layout.findViewById(R.id.btn_use);
                TextView tv_yh_content = (TextView) layout.findViewById(R.id.tv_yh_content);
                HelperUtil.initSetText(tv_yh_content, yhMessageEntity.Price);
                btnUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog(dialog);
                        // Only type 0 leads to doAgain instead of doUseYh, and the dialog is
                        // dismissed first.
                        doAgain();
                    }
                });

                layout.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog(dialog);
                    }
                });
                break;
            case 1:
            case 3:
                layout = LayoutInflater.from(assignmentMainActivity).inflate(R.layout.activity_fuction_school_endssigment_dialog_yh_unuse, null);
                Button btnUse1 = (Button) layout.findViewById(R.id.btn_use);
                TextView tv_yh_content1 = (TextView) layout.findViewById(R.id.tv_yh_content);
                // Price is turned into a string by concatenation here, while the other cases pass
                // it straight to HelperUtil.initSetText.
                tv_yh_content1.setText(yhMessageEntity.Price+"");
                TextView valid_date = ViewHolder.findViewById(layout, R.id.valid_date);
                HelperUtil.initSetText(valid_date, "有效期："+AssignmentMethodService.getDateRange(yhMessageEntity));
                TextView statetips = ViewHolder.findViewById(layout, R.id.statetips);
                // The expired label is set only when AssignmentMethodService reports the entity
                // out of date; otherwise the layout's default text stays.
                if(AssignmentMethodService.isOutDate(yhMessageEntity)) {
                    HelperUtil.initSetText(statetips, "已过期");

                }
                btnUse1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doUseYh(yhMessageEntity);
                        dismissDialog(dialog);
                    }
                });
                layout.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog(dialog);
                    }
                });
                break;
            case 2:
                layout = LayoutInflater.from(assignmentMainActivity).inflate(R.layout.activity_fuction_school_endssigment_dialog_yh, null);
                TextView tv_yh_content2 = (TextView) layout.findViewById(R.id.tv_yh_content);
                HelperUtil.initSetText(tv_yh_content2, yhMessageEntity.Price);
                Button btnUse2 = (Button) layout.findViewById(R.id.btn_use);
                btnUse2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doUseYh(yhMessageEntity);
                        dismissDialog(dialog);
                    }
                });
                layout.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog(dialog);
                    }
                });
                break;
        }
        dialog.setContentView(layout);
    }

    protected void doUseYh(AssignmentYHMessageEntity yhMessageEntity) {
        // The statistics event is logged before any parsing, so it counts every click even when
        // the check below fails.
        Statistics.onEvent(assignmentMainActivity,"click_qimoceshi_youhuiquan");
        try {
            // EndDate comes as "/Date(<millis>)/"
            String EndDate=yhMessageEntity.EndDate;
            EndDate=EndDate.replace("/Date(", "");
            // Stripping both markers leaves just the number, for example "/Date(5000)/" becomes
            // "5000", which gives a Date 5000 ms after the epoch.
            EndDate=EndDate.replace(")/", "");
            Date date=new Date(Long.parseLong(EndDate));

            Date d=yhMessageEntity.netTime;
            // The toast appears only when the net time is strictly after the end date; in every
            // other case the method shows nothing.
            if(d.after(date)) {
                Toast.makeText(assignmentMainActivity, "获取优惠券已过期", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception ex) {

        }

    }

    protected void doAgain() {
        // The stored lastOnlyKeyValue and paramEntity from the constructor are passed on with the
        // flag set to false.
        EndAssignmentReportFragment.doAgain(lastOnlyKeyValue, false, assignmentMainActivity, paramEntity);
    }

    private static void dismissDialog(AlertDialog dialog) {
        try {
            // Calls on a dialog that is null or not showing are skipped, so the back image and a
            // button can both call this safely.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
