/*
 * Supplies the default share dialog: the share_dialog_default layout with its share_recyclerView,
 * four platforms per row in the Share_DialogStyle theme. A tap on the outer dialog_layout or on
 * the cancel button closes it.
 */
package cn.sharesdk.onekeyshare.third;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rj.syslearning.R;

/**
 * The share dialog of pages that bring none of their own.
 */
public class ShareDefaultDialog extends ShareAbstractDialog {

    public ShareDefaultDialog(Context context) {
        super(context);
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.share_dialog_default;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.share_recyclerView;
    }

    @Override
    public int getSpanCount() {
        // Four columns, so the four platforms ShareMethodService lists fit on one row.
        return 4;
    }

    @Override
    public int getDialogStyleId() {
        return R.style.Share_DialogStyle;
    }

    @Override
    public void onViewCreated(ViewGroup layout) {
        // One listener serves both the backdrop and the cancel button; a tap on either dismisses
        // the dialog.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissShare();
            }
        };
        layout.findViewById(R.id.dialog_layout).setOnClickListener(dismiss);
        layout.findViewById(R.id.share_cancel).setOnClickListener(dismiss);
    }
}
