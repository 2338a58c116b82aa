/*
 * Sets how an activity's window draws under the status bar. setColor keeps the content below a
 * coloured bar. setTransparent and setTranslucentForImageView let the content draw beneath the bar
 * through drawUnderStatusBar. On API 21 and later this uses system UI flags and setStatusBarColor;
 * on 19 and 20 only the translucent-status flag is set; below 19 nothing happens.
 * setTranslucentForImageView also pushes a view down by the status bar height once, remembering
 * that view in a weak map.
 */
package com.visualing.kinsun.ui.core.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar colour and transparency of an activity, set through its window flags.
 */
public final class VisualingCoreStatusBarUtil {

    /** Views already moved down by the status bar height, so they are moved only once. */
    private static final Map<View, Boolean> offsetViews = new WeakHashMap<>();

    private VisualingCoreStatusBarUtil() {
    }

    /**
     * Colours the status bar; the content stays below it.
     *
     * @param color a colour resource id (as getColorThemeId() gives); a value that is no resource
     *              id is used as the colour itself
     */
    public static void setColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Clearing LAYOUT_FULLSCREEN undoes an earlier drawUnderStatusBar, so the content is laid
        // out below the bar again; LAYOUT_STABLE is left as it is.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(resolveColor(activity, color));
    }

    /**
     * Makes the status bar fully transparent with the content drawn beneath it.
     */
    public static void setTransparent(Activity activity) {
        if (activity != null) {
            drawUnderStatusBar(activity.getWindow(), Color.TRANSPARENT);
        }
    }

    /**
     * Draws the content beneath the status bar, darkened by a black layer of the given alpha, and
     * moves offsetView down by the status bar height.
     *
     * @param alpha      0 (clear) to 255 (black)
     * @param offsetView the view to keep clear of the status bar; may be null
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View offsetView) {
        // The alpha becomes the alpha of a black colour that is then darkened by 0, i.e. left as
        // it is. Example: alpha 112 gives 0x70000000, a black layer of about 44%.
        setTranslucentForImageView(activity, Color.argb(alpha, 0, 0, 0), 0, offsetView);
    }

    /**
     * Draws the content beneath a status bar of the given colour, darkened by the alpha, and moves
     * offsetView down by the status bar height.
     *
     * @param color      the status bar colour value (0 for transparent)
     * @param alpha      how much to darken it, 0 (not at all) to 255 (black)
     * @param offsetView the view to keep clear of the status bar; may be null
     */
    public static void setTranslucentForImageView(Activity activity, int color, int alpha, View offsetView) {
        if (activity == null) {
            return;
        }
        drawUnderStatusBar(activity.getWindow(), darken(color, alpha));
        // The map makes repeated calls, such as one per resume, add the height only once, and
        // being weak it lets a dropped view be collected. Before API 19 the content does not draw
        // under the bar, so no offset is applied.
        if (offsetView != null && Build.VERSION.SDK_INT >= 19 && !offsetViews.containsKey(offsetView)) {
            offsetViews.put(offsetView, Boolean.TRUE);
            int height = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = offsetView.getLayoutParams();
            // Margin params move the view itself; any other params move only its children, through
            // top padding.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += height;
                offsetView.setLayoutParams(params);
            } else {
                offsetView.setPadding(offsetView.getPaddingLeft(), offsetView.getPaddingTop() + height,
                        offsetView.getPaddingRight(), offsetView.getPaddingBottom());
            }
        }
    }

    /**
     * Lets a window draw beneath a status bar of the given colour.
     */
    static void drawUnderStatusBar(Window window, int statusBarColor) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN lays the content out from the top of the screen; LAYOUT_STABLE
            // keeps the insets steady when bars are shown or hidden.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * @return the status bar height in pixels
     */
    static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's status_bar_height dimension by name; if the platform has none,
        // 0 is returned and the offset view does not move.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The colour with its RGB darkened by alpha/255; its own alpha is kept. */
    private static int darken(int color, int alpha) {
        // The alpha is clamped to 0..255. Example: alpha 51 gives keep 0.8, so a red of 200
        // becomes (int)(160 + 0.5) = 160; the + 0.5 rounds to the nearest value.
        float keep = 1 - Math.max(0, Math.min(255, alpha)) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5f);
        int green = (int) (Color.green(color) * keep + 0.5f);
        int blue = (int) (Color.blue(color) * keep + 0.5f);
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    private static int resolveColor(Context context, int color) {
        // The top byte of a resource id is its package: 0x01 for the framework, 0x7f for the app.
        // A colour such as 0xff000000 has top byte 0xff and is returned as it is. A colour whose
        // alpha lies in 0x01..0x7f is tried as a resource, and the catch returns it unchanged when
        // no such resource exists.
        int packageId = color >>> 24;
        if (packageId < 0x01 || packageId > 0x7f) {
            return color;
        }
        try {
            return context.getResources().getColor(color);
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }
}
