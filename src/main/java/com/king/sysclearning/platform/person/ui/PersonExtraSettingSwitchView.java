/*
 * Draws a pill-shaped on/off switch whose thumb sits at the left when off and at the right when
 * on. The opened flag is the only state; setOpened, toggleSwitch and a tap all change it, and
 * every change repaints the view.
 */
package com.king.sysclearning.platform.person.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.king.sysclearning.R;

/**
 * An on/off switch: a tap flips it before the click listeners run, so they read the new state.
 */
public class PersonExtraSettingSwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * onDraw reads this to pick the track colour and the thumb side; only setOpened writes it, so
     * every write also calls invalidate.
     */
    private boolean opened;

    public PersonExtraSettingSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, a tap would not reach performClick and the switch would never flip.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /**
     * 切换到给定状态
     */
    public void toggleSwitch(boolean opened) {
        // Works the same as setOpened: it changes the state and repaints, but runs no click
        // listeners.
        setOpened(opened);
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 by 30 dp, and the parent's spec can override it; at density 2 the
        // view asks for 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track ends are semicircles. For a 100 by 60 px view at
        // density 2, r is 30, the thumb centre is at x 30 when off or 70 when on, and the thumb
        // radius is 30 - 4 = 26.
        float h = getHeight(), w = getWidth(), r = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(ContextCompat.getColor(getContext(), opened ? R.color.person_switch_on : R.color.person_switch_off));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.person_switch_thumb));
        canvas.drawCircle(opened ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
