package com.zalrino.english.youxue.xymainlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.VisualingCoreActivityDefiner;
import com.visualing.kinsun.ui.core.support.VisualingCoreUiToolbarSupport;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistMethodService;

/**
 * The youxue textbook's toolbar: the user's picture (not in the SDK mode, which has the back
 * arrow), the title, the switch between the book and its module page (only with a content key)
 * and the copyright notice.
 */
public class XymainlistMainToolbarImpl implements VisualingCoreUiToolbarSupport, View.OnClickListener {

    SimpleDraweeView tool_head;
    TextView tool_title;
    @Onclick
    TextView tool_switch;
    @Onclick
    TextView tool_copyright;

    private final XymainlistMainActivity activity;
    private final boolean isSdk;
    /**
     * Remembered so that a value set before init is applied once the views exist.
     */
    private boolean canSwitch = false;

    public XymainlistMainToolbarImpl(VisualingCoreActivityDefiner coreDefiner, boolean isSdk) {
        this.activity = (XymainlistMainActivity) coreDefiner.getVisualingCoreActivity();
        this.isSdk = isSdk;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.xymainlist_main_activity_enter_toolbar;
    }

    @Override
    public void init(ViewGroup toolbar) {
        // Fills the view fields by matching ids in R.id, and until this runs every view field is
        // null.
        HelperUtil.injectView(this, toolbar, R.id.class);
        tool_head.setVisibility(isSdk ? View.GONE : View.VISIBLE);
        setCanSwitch(canSwitch);
    }

    @Override
    public void setTitle(CharSequence title) {
        // String concatenation turns a null title into the text "null" instead of throwing.
        HelperUtil.initSetText(tool_title, "" + title);
    }

    /** off until the book's content key is there */
    public void setCanSwitch(boolean canSwitch) {
        this.canSwitch = canSwitch;
        if (tool_switch != null) {
            tool_switch.setEnabled(canSwitch);
        }
    }

    public void setUserImage() {
        if (tool_head != null && !isSdk) {
            XymainlistMethodService.setUserImage(activity, tool_head);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while canSwitch is false. Index 0 is the reading page, so the switch
        // moves to the config page and the label then offers the way back to the book; any other
        // index does the reverse.
        if (v == tool_switch && canSwitch) {
            if (activity.currentIndex == 0) {
                activity.switchToConfig(false);
                tool_switch.setText(R.string.xymainlist_str_to_book);
            } else {
                activity.switchToRead(false);
                tool_switch.setText(R.string.xymainlist_str_to_modules);
            }
        } else if (v == tool_copyright) {
            XymainlistMethodService.createCopyDialog(activity);
        }
    }
}
