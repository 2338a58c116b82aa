/*
 * Layout sizes for the reader pages. The LS methods all go through usableHeightLS and read the
 * current standard picture size, so XypointreadImageUtils must hold the right size before they are
 * called.
 */
package com.zalrino.english.youxue.xypointread;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.zalrino.english.youxue.xypointread.logic.XypointreadImageUtils;
import com.zalrino.synstudy.english.function.pointread.PointreadResolutionUtil;

/**
 * The readers' page size: the e-book's for point-read; for listen-read ("LS") the picture's
 * standard size (XypointreadImageUtils) fitted into the height left under the title bar.
 */
public class XypointreadResolutionUtil extends PointreadResolutionUtil {

    public XypointreadResolutionUtil(Activity context) {
        super(context);
    }

    /**
     * Screen height minus status bar and top margin; for example, 1920 - 60 - 100 = 1760 px.
     */
    private float usableHeightLS() {
        DisplayMetrics dm = getDm();
        return dm.heightPixels - getStatusBarHeight() - getPageTopMarginLS();
    }

    /** the picture fills the width when its height fits */
    public boolean ifWidthScaleMInLS() {
        // With a 1080 px width, 1760 px usable height and a 700 x 964 standard, 1080/700 = 1.54 is
        // below 1760/964 = 1.83, so the result is true.
        DisplayMetrics dm = getDm();
        float widthScale = dm.widthPixels / (float) XypointreadImageUtils.getStandardWidth();
        float heightScale = usableHeightLS() / XypointreadImageUtils.getStandardHeight();
        return widthScale <= heightScale;
    }

    public int getPageWidthByHeightScaleLS() {
        // Width when height is the limit: 1760 * 700 / 964 = 1278 px. It is computed in float and
        // truncated only at the cast.
        return (int) (usableHeightLS() * XypointreadImageUtils.getStandardWidth() / XypointreadImageUtils.getStandardHeight());
    }

    public int getPageHeightScaleLS() {
        return (int) usableHeightLS();
    }

    public int getPageTopMarginLS() {
        return getPageTopMargin();
    }

    public int getPageHeightScale() {
        DisplayMetrics dm = getDm();
        // Unlike the LS height, this subtracts 22% of the screen width instead of the top margin:
        // 1920 - 60 - 237.6 gives 1622 px.
        return (int) (dm.heightPixels - getStatusBarHeight() - dm.widthPixels * 0.22f);
    }
}
