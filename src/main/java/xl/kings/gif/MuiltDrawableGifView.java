/*
 * Plays the ids given to setGifs in order through play(index). Each GIF before the last gets a
 * loop count of 1 and an end listener that moves to the next index. The last GIF gets loop count
 * 0, which GifDrawable plays endlessly. A resource that is not a GIF is shown as a still image
 * and, unless it is last, moves on at the next message-loop turn. Each step recycles the drawable
 * it replaces.
 */
package xl.kings.gif;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifImageView;

/**
 * Plays GIFs one after another: each but the last once, the last looping (for example an
 * opening transition followed by an idle loop).
 */
public class MuiltDrawableGifView extends GifImageView {

    private int[] gifs = new int[0];
    /** The drawable this view made last; recycled when it is replaced. */
    private ExtGifDrawable own;

    public MuiltDrawableGifView(Context context) {
        super(context);
    }

    public MuiltDrawableGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MuiltDrawableGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGifs(int first, int second, int last) {
        gifs = new int[]{first, second, last};
        play(0);
    }

    private void play(final int index) {
        ExtGifDrawable old = own;
        own = GifLoader.tryGif(getContext(), gifs[index]);
        final boolean isLast = index == gifs.length - 1;
        if (own == null) {
            // Not a GIF: shown still, and the next one follows at once.
            setImageResource(gifs[index]);
            if (!isLast) {
                post(next(index));
            }
        } else {
            final ExtGifDrawable gif = own;
            gif.setLoopCount(isLast ? 0 : 1);
            if (!isLast) {
                gif.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        // Only the drawable still shown may advance the sequence; a replaced one
                        // is ignored.
                        if (gif == own) {
                            next(index).run();
                        }
                    }
                });
            }
            setImageDrawable(gif);
        }
        if (old != null) {
            old.recycle();
        }
    }

    private Runnable next(final int index) {
        // Captures this call's array. setGifs always assigns a new array, so a runnable from an
        // older sequence fails the identity check below.
        final int[] sequence = gifs;
        return new Runnable() {
            @Override
            public void run() {
                // A newer setGifs call has taken over.
                if (sequence == gifs) {
                    play(index + 1);
                }
            }
        };
    }
}
