/*
 * Derives layout sizes from display metrics read once in the constructor. Scale methods fit a
 * 747x1046 page or 720x1280 web content into the screen. Page fitting subtracts the status bar and
 * a top band of 22% of the width from the height. Margins and text sizes are fractions of screen
 * width. HTML text is scaled by the screen diagonal relative to a standard diagonal.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * 分辨率适配工具
 */

public class DubmatchResolutionUtil {
    /**
     * This is the reference diagonal in inches against which Screen_size scales HTML font size.
     */
    public double standardScreen_size = 9.180958555619343;
    public double Screen_size = 0;
    private DisplayMetrics dm;
    private float widthInches;
    private Activity context;
    private final int webWidth = 720;
    private final int webHeight = 1280;
    private final int pageWidth = 747;
    private final int pageHeight = 1046;

    public DubmatchResolutionUtil(Activity context) {
        this.context = context;
        dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both operands are ints, so this is whole inches truncated; 1080 px at 480 dpi gives 2.
        widthInches = dm.widthPixels / dm.densityDpi;
        // This is the diagonal in inches; 1080x1920 at 480 dpi gives about 2203/480 ≈ 4.59.
        Screen_size = Math.sqrt(dm.heightPixels * dm.heightPixels + dm.widthPixels * dm.widthPixels) / dm.densityDpi;
    }

    public DisplayMetrics getDm() {
        return dm;
    }

    public int numEachRow() {
        // The count is width in whole inches divided by 1.2, truncated, with a floor of 3; a width
        // of 4 inches gives 3.
        int result = (int) (widthInches /1.2f);// 每行显示的数量，最少3个
        if (result < 3)
            result = 3;
        return result;
    }

    /**
     * @param percent 占总分辨率的百分比
     * @return 文字大小
     */
    public float getTextSize(float percent) {
        // The pixel fraction of the width is converted to the 160-dpi baseline; 1080 px, 0.05 and
        // 480 dpi give 18.
        float textSize = dm.widthPixels * percent * (160f / dm.densityDpi);
        return textSize;
    }

    /**
     * @param percent 占总分辨率的百分比
     * @return px
     */
    public float getTextSizePx(float percent) {
        float textSize = dm.widthPixels * percent;
        return textSize;
    }


    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // The size comes from the platform's status_bar_height dimen, and the result is 0 when
        // that resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 是否是宽度最小比例
     *
     * @return 是否是宽度最小比例
     */
    public boolean ifWidthScaleMIn() {
        float widthScale = (float) dm.widthPixels / pageWidth;//横向展示
        // The available height excludes the status bar and 22% of the width; true means width is
        // the limiting side.
        float heightScale = (float) (dm.heightPixels - getStatusBarHeight()- dm.widthPixels*.22f) / pageHeight;//竖向展示
        return widthScale<=heightScale;
    }

    /**
     * 根据高度缩放获取页面宽度
     *
     * @return 页面宽度
     */
    public int getPageWidthByHeightScale() {
        // 0.7141491 equals 747/1046, so this is the page width that keeps the page's aspect ratio
        // when height is the limit.
        float widthScale = (float) (dm.heightPixels - getStatusBarHeight()- dm.widthPixels*.22f) *0.7141491f;//竖向展示
        return (int) widthScale;
    }


    /**
     * 获取页面距离屏幕顶部距离
     *
     * @return 距离屏幕顶部距离
     */
    public int getPageTopMargin() {
        float textSize = dm.widthPixels * 0.12f;//页面距离屏幕顶部的比例
        return (int) textSize;
    }

    /**
     * 获取页面距离屏幕底部的距离
     *
     * @return 距离屏幕底部的距离
     */
    public int getPageBottomMargin() {
        float textSize = dm.widthPixels * 0.1f;//页面距离屏幕底部的比例
        return (int) textSize;
    }

    /**
     * 获取页面距离屏幕顶部距离
     *
     * @return 距离屏幕顶部距离
     */
    public int getTopMargin(float percent) {
        float textSize = dm.widthPixels * percent;//页面距离屏幕顶部的比例
        return (int) textSize;
    }

    /**
     * 获取页面距离屏幕底部的距离
     *
     * @return 距离屏幕底部的距离
     */
    public int getBottomMargin(float percent) {
        float textSize = dm.widthPixels * percent;//页面距离屏幕底部的比例
        return (int) textSize;
    }


    /**
     * 获取最小比例
     * dm.heightPixels-getStatusBarHeight() 根据高度适配时要减去状态栏等
     * @return 适配横向和纵向比最小的那项
     */
    public float getMinScale() {
        float widthScale = (float) dm.widthPixels / pageWidth;//横向展示
        float heightScale = (float) (dm.heightPixels - getStatusBarHeight()- dm.widthPixels*.22f) / pageHeight;//竖向展示
        Log.e("dm.widthPixels", dm.widthPixels + "");
        Log.e("dm.heightPixels", dm.heightPixels + "");
        Log.e("getStatusBarHeight()", getStatusBarHeight() + "");
        Log.e("widthScale", widthScale + "");
        Log.e("heightScale", heightScale + "");
        // For example, 1080x1920 with a 72 px status bar gives 1080/747≈1.446 and
        // (1920−72−237.6)/1046≈1.540, so 1.446 is returned.
        return widthScale < heightScale ? widthScale : heightScale;
    }

    /**
     * 获取页面自适应初始缩放比
     * dm.heightPixels-getStatusBarHeight() 根据高度适配时要减去状态栏
     * @return 适配横向和纵向比最小的那项
     */
    public int getInitialScale() {
        float widthScale = (float) dm.widthPixels / webWidth;//横向展示
        float heightScale = (float) (dm.heightPixels - getStatusBarHeight()) / webHeight;//竖向展示
        Log.e("dm.widthPixels", dm.widthPixels + "");
        Log.e("dm.heightPixels", dm.heightPixels + "");
        Log.e("getStatusBarHeight()", getStatusBarHeight() + "");
        Log.e("widthScale", widthScale + "");
        Log.e("heightScale", heightScale + "");
        // The smaller scale is returned as a whole percentage; 1080/720=1.5 against
        // (1920−72)/1280≈1.44 gives 144.
        return (int) (100 * (widthScale < heightScale ? widthScale : heightScale));
    }

    /**
     * 自适应文字大小
     *
     * @param oldHtml oldhtml文件
     * @return 适配后的htmlCode
     */
    public String adaptHtmlCodeString(String oldHtml) {
        // The ratio of the diagonals, doubled, becomes the em size; a 4.59-inch screen against
        // 9.18 gives 1.0em.
        float per = ((float) (Screen_size / standardScreen_size));
        String newClass = "<div style=\"font-size:" + (2 * per) + "em;\">";
        String div =newClass + oldHtml + "</div>";
        return div;
    }
}
