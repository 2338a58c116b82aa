/*
 * Extends GifDrawable with a private record of every animation listener added through it. The add
 * and remove overrides mirror each call into that record, so clearAnimationListener can detach all
 * of them in one step.
 */
package xl.kings.gif;

import android.content.res.Resources;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * The app's GIF drawable: a GifDrawable decoded from a drawable resource. GifLoader hands out a
 * new one on every call, so a caller may recycle it when done. It can drop all its animation
 * listeners at once ({@link #clearAnimationListener()}).
 */
public class ExtGifDrawable extends GifDrawable {

    /**
     * A CopyOnWriteArrayList, so the loop in clearAnimationListener iterates a snapshot and is not
     * disturbed if listeners are added or removed meanwhile. A listener added twice is recorded
     * twice, and one remove drops only one entry.
     */
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();

    public ExtGifDrawable(Resources res, int resId)
            throws Resources.NotFoundException, IOException {
        super(res, resId);
    }

    @Override
    public void addAnimationListener(AnimationListener listener) {
        super.addAnimationListener(listener);
        listeners.add(listener);
    }

    @Override
    public boolean removeAnimationListener(AnimationListener listener) {
        listeners.remove(listener);
        return super.removeAnimationListener(listener);
    }

    /** Removes every animation listener added so far. */
    public void clearAnimationListener() {
        for (AnimationListener listener : listeners) {
            // Calls super directly, so the overridden removeAnimationListener does not also edit
            // the list being iterated. The list is then emptied in one step afterwards.
            super.removeAnimationListener(listener);
        }
        listeners.clear();
    }
}
