/*
 * Drives a GIF button through three phases. IDLE shows normalRes, PRESSED shows pressedRes while a
 * touch is held, and CLICKED keeps pressedRes until it has played once. setPressed moves between
 * IDLE and PRESSED, and performClick enters CLICKED. completeClick shows the normal GIF again and
 * notifies the completed listener once both the click has happened and pressedDone is true,
 * whichever of the two comes last. Every image change goes through show, which recycles the
 * drawable this view made before, so own is the only drawable of this view still in use.
 */
package xl.kings.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifImageView;

/**
 * A GIF button: shows the normal GIF, and the pressed GIF while pressed. A click plays the pressed
 * GIF once (to its end, even if the finger lifts earlier), then the normal GIF comes back and the
 * completed listener runs. With setGif the view just plays one GIF.
 */
public class ExtGifImageView extends GifImageView {

    public interface GifClickListener {
        void onGifClick(View view);
    }

    public interface GifAnimationCompletedListener {
        void onGifAnimationCompleted();
    }

    /**
     * phase only moves IDLE to PRESSED in setPressed, to CLICKED in performClick, and back to IDLE
     * in showNormal. While CLICKED, presses are ignored until the pressed GIF finishes.
     */
    private static final int IDLE = 0, PRESSED = 1, CLICKED = 2;

    private int normalRes;
    private int pressedRes;
    private int phase = IDLE;
    /** The pressed GIF has played to its end. */
    private boolean pressedDone;
    /** The drawable this view made last; recycled when it is replaced. */
    private ExtGifDrawable own;
    private GifClickListener clickListener;
    private GifAnimationCompletedListener completedListener;

    public ExtGifImageView(Context context) {
        super(context);
    }

    public ExtGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows one GIF, played as the file says; there is no pressed GIF. */
    public void setGif(int resId) {
        setGifs(resId, 0);
    }

    /** Shows normalRes now and pressedRes while pressed and after a click; 0 shows nothing. */
    public void setGifs(int normalRes, int pressedRes) {
        this.normalRes = normalRes;
        this.pressedRes = pressedRes;
        showNormal();
    }

    /** The listener runs on every click; a view with a listener is clickable. */
    public void setGifClickListener(GifClickListener listener) {
        clickListener = listener;
        if (listener != null) {
            setClickable(true);
        }
    }

    public void setGifAnimationCompletedListener(GifAnimationCompletedListener listener) {
        completedListener = listener;
    }

    /** Called by View as the touch goes down, and again when it ends or leaves the view. */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A press starts the pressed GIF only from IDLE and only when one is set; during CLICKED
        // the playing GIF is not restarted. A release that arrives while the phase is still
        // PRESSED means no click took over, so the normal GIF comes back.
        if (pressed && phase == IDLE && pressedRes != 0) {
            phase = PRESSED;
            showPressed();
        } else if (!pressed && phase == PRESSED) {
            showNormal();
        }
    }

    @Override
    public boolean performClick() {
        // A click while already CLICKED leaves the playing GIF alone but still calls the click
        // listener. From PRESSED the pressed GIF is already playing, so only a click with no press
        // before it, such as performClick called from code, starts it here. With no pressed GIF
        // there is nothing to wait for, so the click counts as done at once.
        if (phase != CLICKED) {
            if (pressedRes == 0) {
                pressedDone = true;
            } else if (phase == IDLE) {
                showPressed();
            }
            phase = CLICKED;
        }
        if (clickListener != null) {
            clickListener.onGifClick(this);
        }
        boolean handled = super.performClick();
        // Completion is posted rather than run now, so the click listener and super.performClick
        // finish first. The posted run re-checks CLICKED because setGifs or the animation's end
        // may already have returned the view to IDLE.
        if (pressedDone) {
            // No pressed GIF, or it ended while the finger was still down.
            post(new Runnable() {
                @Override
                public void run() {
                    if (phase == CLICKED) {
                        completeClick();
                    }
                }
            });
        }
        return handled;
    }

    private void completeClick() {
        showNormal();
        if (completedListener != null) {
            completedListener.onGifAnimationCompleted();
        }
    }

    private void showNormal() {
        phase = IDLE;
        pressedDone = false;
        show(normalRes, false);
    }

    private void showPressed() {
        pressedDone = false;
        final ExtGifDrawable gif = show(pressedRes, true);
        // A null from show means the resource is 0 or not a GIF, so there is no animation end to
        // wait for and the press counts as done.
        if (gif == null) {
            pressedDone = true;
            return;
        }
        gif.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                // Ignores callbacks from a drawable that has since been replaced and recycled, so
                // a stale GIF cannot complete a newer click.
                if (gif != own) {
                    return;
                }
                // If the GIF ends before the click, with the finger still down, only pressedDone
                // is recorded, and performClick completes the click later through its posted run.
                pressedDone = true;
                if (phase == CLICKED) {
                    completeClick();
                }
            }
        });
    }

    /** Shows the resource, as a GIF when it is one (played once, or as the file says). */
    private ExtGifDrawable show(int resId, boolean once) {
        ExtGifDrawable old = own;
        // own is cleared before loading, so when the new resource is not a GIF own stays null and
        // the old drawable's listener no longer matches it.
        own = null;
        ExtGifDrawable gif = resId == 0 ? null : GifLoader.tryGif(getContext(), resId);
        if (gif != null) {
            if (once) {
                // Forces a single loop so that onAnimationCompleted fires for the pressed GIF; the
                // normal GIF keeps the loop count from its file.
                gif.setLoopCount(1);
            }
            own = gif;
            setImageDrawable(gif);
        } else if (resId != 0) {
            setImageResource(resId);
        } else {
            setImageDrawable(null);
        }
        // The old drawable is recycled only after the new image is set, so the view is never left
        // holding a recycled drawable.
        if (old != null) {
            old.recycle();
        }
        return gif;
    }
}
