/*
 * Horizontal ProgressBar that paints a centred percentage after its normal drawing. The Paint and
 * Rect are made once and reused on every draw.
 */
package com.king.sysclearning.platform.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 更新安装包下载的横向进度条，进度条中间显示百分比
 */
public class AppLaunchProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public AppLaunchProgressBar(Context context) {
        this(context, null);
    }

    /**
     * 不写 style 时也是横向进度条
     */
    public AppLaunchProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AppLaunchProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.DKGRAY);
        // 12sp converted to pixels, so the text follows the font scale: at a scaled density of 2
        // it is 24 px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * 确定进度时在条的正中画出 "37%" 这样的百分比；总大小未知（不确定模式）时不画
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of 0 or less would divide by zero below.
        if (isIndeterminate() || getMax() <= 0) {
            return;
        }
        // 100L makes the product a long, so byte counts such as 30,000,000 of 60,000,000 do not
        // overflow and give 50.
        int percent = (int) (getProgress() * 100L / getMax());
        String text = percent + "%";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = (getWidth() - textBounds.width()) / 2f - textBounds.left;
        // Subtracting top, which is negative, moves to the baseline: with height 40, text height
        // 12 and top -12, y = 14 + 12 = 26.
        float y = (getHeight() - textBounds.height()) / 2f - textBounds.top;
        canvas.drawText(text, x, y, textPaint);
    }
}
