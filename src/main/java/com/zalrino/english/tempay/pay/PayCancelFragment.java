/*
 * Shows a dialog that cannot be cancelled and asks whether to continue paying or refuse. Each
 * choice logs a statistics event, closes the dialog and then reports 0 (continue) or 1 (refuse) to
 * the optional DialogListener.
 */
package com.zalrino.english.tempay.pay;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.visualing.kinsun.ui.core.util.Statistics;
import com.visualing.temppay.R;

public class PayCancelFragment extends DialogFragment implements View.OnClickListener {

    DialogListener dialogListener;

    private ImageView refuseImageView;
    private TextView payImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The no-title feature must be requested before the view is attached, which is why it is
        // set first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both flags off, back presses and taps outside do not close the dialog; only the two
        // buttons do.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_info_pay_or_refuse_new, container);
        this.payImageView = (TextView) view.findViewById(R.id.continuepay);
        this.refuseImageView = (ImageView) view.findViewById(R.id.refuse);
        payImageView.setOnClickListener(this);
        refuseImageView.setOnClickListener(this);

        return view;
    }

    @SuppressLint("NewApi")
    public interface DialogListener {
        public void payOrRefuse(int id);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continuepay) {
            Statistics.onEvent(getActivity(), "btn_dialog_jixuzhifu");
            // The dialog is dismissed before the listener runs, so the listener may open other UI
            // freely.
            dismiss();
            if (dialogListener != null) {
                dialogListener.payOrRefuse(0);
            }
        } else if (id == R.id.refuse) {
            Statistics.onEvent(getActivity(), "btn_dialog_canrenjujue");
            dismiss();
            if (dialogListener != null) {
                dialogListener.payOrRefuse(1);
            }
        }
    }

    /**
     * May be left unset; the buttons then only log the event and close the dialog.
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
