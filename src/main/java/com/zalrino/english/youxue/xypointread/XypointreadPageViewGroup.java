/*
 * Point-read page view that adds only the youxue permission rule to the shared page view. Its
 * listener interface merely extends the base one, so youxue screens can implement it under this
 * name.
 */
package com.zalrino.english.youxue.xypointread;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xypointread.logic.XypointreadPermissionsController;
import com.zalrino.synstudy.english.function.pointread.PointreadPageViewGroup;

/**
 * A youxue point-read page's hotspots: the e-book's page view, over the decrypted page.
 */
public class XypointreadPageViewGroup extends PointreadPageViewGroup {

    public interface PageOperateListener extends PointreadPageViewGroup.PageOperateListener {
    }

    public XypointreadPageViewGroup(Context context) {
        super(context);
    }

    public XypointreadPageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** past the free range: the youxue book's permission record; without a user or book the pages stay locked */
    @Override
    protected boolean hasPermission() {
        // A fresh controller is built on every call, and the book ID is read from
        // XymainlistModuleService each time, so switching the current book changes the answer
        // without touching this view.
        XymainlistModuleService service = XymainlistModuleService.getInstance();
        if (service.iUser() == null || service.iDigitalBooks() == null) {
            return false;
        }
        return new XypointreadPermissionsController().hasPermissionsAccess(service.iDigitalBooks().getBookID());
    }
}
