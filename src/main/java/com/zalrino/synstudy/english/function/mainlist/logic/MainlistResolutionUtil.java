/*
 * Turns the display metrics read at construction into layout numbers: text sizes, margins and grid
 * columns as fractions of screen width, and zoom factors that fit a 747×1046 page or a 720×1280
 * web page on screen. The page fits reserve the status bar plus 22% of screen width, which equals
 * the 12% top and 10% bottom margins returned separately. Every method reads the same
 * DisplayMetrics, so results stay as they were when the object was built.
 */
package com.zalrino.synstudy.english.function.mainlist.logic;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * 说明：页面分辩率适应
 */
public class MainlistResolutionUtil {
    //网页宽度
    private final int webWidth = 720;
    private final int webHeight = 1280;
    //教材页面布局
    private final int pageWidth = 747;
    private final int pageHeight = 1046;
    private DisplayMetrics dm;
    private Activity context;

    private float widthInches;
    public double standardScreen_size = 9.180958555619343;
    public double Screen_size = 0;

    public MainlistResolutionUtil(Activity context) {
        this.context = context;
        dm = new DisplayMetrics();
        // Metrics are filled once here, and nothing later refreshes dm.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both operands are ints, so only whole inches are kept: 1080 px at 480 dpi gives 2, not
        // 2.25.
        widthInches = dm.widthPixels / dm.densityDpi;
        // Diagonal in pixels divided by dpi, kept as a double: 1080×1920 at 480 dpi gives about
        // 4.59.
        Screen_size = Math.sqrt(dm.heightPixels * dm.heightPixels + dm.widthPixels * dm.widthPixels) / dm.densityDpi;
    }

    public DisplayMetrics getDm() {
        return dm;
    }

    public int numEachRow() {
        // At least three columns: with 2 inches, 2/1.2 truncates to 1 and is raised to 3.
        int num = (int) (widthInches / 1.2f);
        if (num < 3)
            num = 3;
        return num;
    }

    /**
     * 说明：获取适应不同分辨率的文字大小
     */
    public float getTextSize(float pxScale) {
        // Takes pxScale of the width in pixels and rescales it by 160/dpi: 1080 × 0.04 = 43.2 px
        // becomes 14.4 at 480 dpi.
        return (dm.widthPixels * pxScale) * (160f / dm.densityDpi);
    }

    /**
     * 说明：获取适应不同分辨率的文字大小
     */
    public float getTextSizePx(float pxScale) {
        return (dm.widthPixels * pxScale);
    }

    /**
     * 说明：获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, so the height stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 说明:获取教材页面进行比较，判断是宽度(widthScale)收缩宽度小或是高度(heightScale)收缩宽度小，如果widthScale<=heightScale则返回true
     */
    public boolean ifWidthScaleMIn() {
        float widthScale = dm.widthPixels / (float) pageWidth; //宽度缩放宽度
        float heightScale = (dm.heightPixels - getStatusBarHeight() - dm.widthPixels * 0.22f) / (float) pageHeight; // 高度看收缩宽度
        // Uses <= while getMinScale uses <, and at equality both scales match, so the two agree.
        // For 1080×1920 with a 72 px bar, the width scale is 1080/747 ≈ 1.446 and the height scale
        // is (1920−72−237.6)/1046 ≈ 1.54, so this returns true.
        if (widthScale <= heightScale)
            return true;
        else
            return false;
    }

    /**
     * 说明:获取教材页面宽
     */
    public int getPageWidthByHeightScale() {
        // Available height times the 747/1046 page ratio: the 1610.4 px from the example above
        // gives a page about 1150 px wide.
        float pageWidth = (dm.heightPixels - getStatusBarHeight() - dm.widthPixels * 0.22f) * (747 / 1046f); // 高度看收缩宽度
        return (int) pageWidth;
    }

    /**
     * 说明:获取教材页面距页面距上边长度
     */
    public int getPageTopMargin() {
        float topMargin = dm.widthPixels * 0.12f;
        return (int) topMargin;
    }

    /**
     * 说明:获取教材页面距页面距下边长度
     */
    public int getPageBottomMargin() {
        float bottomMargin = dm.widthPixels * 0.1f;
        return (int) bottomMargin;
    }

    /**
     * 说明:获取教材页面距页面距上边长度(主目录页)
     */
    public int getTopMargin(float percent) {
        float topMargin = dm.widthPixels * percent;
        return (int) topMargin;
    }

    /**
     * 说明:获取教材页面距页面距下边长度(主目录页)
     */
    public int getBottomMargin(float percent) {
        float bottomMargin = dm.widthPixels * percent;
        return (int) bottomMargin;
    }

    /**
     * 说明:获取教材页面进行比较，判断是宽度(widthScale)收缩宽度小或是高度(heightScale)收缩宽度小，来选择缩放比例
     */
    public float getMinScale() {
        float widthScale = dm.widthPixels / (float) pageWidth; //宽度缩放宽度
        float heightScale = (dm.heightPixels - getStatusBarHeight() - dm.widthPixels * 0.22f) / (float) pageHeight; // 高度看收缩宽度
        Log.e("dm.widthPixels", "" + dm.widthPixels);
        Log.e("dm.heightPixels", "" + dm.heightPixels);
        Log.e("getStatusBarHeight()", "" + getStatusBarHeight());
        Log.e("widthScale", "" + widthScale);
        Log.e("heightScale", "" + heightScale);
        // The smaller factor is chosen so the whole page fits both across and down.
        if (widthScale < heightScale) {
            return widthScale;
        } else {
            return heightScale;
        }
    }

    public int getInitialScale() {
        float widthScale = dm.widthPixels / (float) webWidth; //宽度缩放宽度
        float heightScale = (dm.heightPixels - getStatusBarHeight()) / (float) webHeight; // 高度看收缩宽度
        Log.e("dm.widthPixels", "" + dm.widthPixels);
        Log.e("dm.heightPixels", "" + dm.heightPixels);
        Log.e("getStatusBarHeight()", "" + getStatusBarHeight());
        Log.e("widthScale", "" + widthScale);
        Log.e("heightScale", "" + heightScale);
        // Returned as a whole percentage: 1080/720 = 1.5 and 1848/1280 ≈ 1.444, giving 144.
        if (widthScale < heightScale) {
            return (int) (widthScale * 100);
        } else {
            return (int) (heightScale * 100);
        }
    }

    /**
     * 说明:获取html页面代码中适应屏幕，添加scale
     */
    public String adaptHtmlCodeString(String html) {
        // Ratio of this screen's diagonal to standardScreen_size; an equal diagonal yields
        // font-size 2.0em, and a smaller screen shrinks the text.
        float scale = (float) (Screen_size / standardScreen_size);
        html = "<div style=\"font-size:" + 2 * scale + "em;\">" + html + "</div>";
        return html;
    }
}
