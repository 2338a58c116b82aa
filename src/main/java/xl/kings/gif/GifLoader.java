/*
 * Keeps one process-wide GifLoader, holding the application context rather than the caller's. It
 * decodes GIF resources into a new ExtGifDrawable on every call and hands out one MultiCallback
 * per resource id. tryGif turns a decoding IOException into null, which the views use to fall back
 * to a still image. getGif instead turns that null into an IllegalArgumentException. getInstance
 * and getCallback are synchronized, so concurrent first calls share one instance and one callback
 * per id.
 */
package xl.kings.gif;

import android.content.Context;
import android.util.SparseArray;

import java.io.IOException;

import pl.droidsonroids.gif.MultiCallback;

/**
 * Loads GIF resources as ExtGifDrawables, and keeps one MultiCallback per resource so that
 * several views showing that GIF are all redrawn as it animates.
 */
public class GifLoader {

    private static GifLoader instance;

    private final Context appContext;
    private final SparseArray<MultiCallback> callbacks = new SparseArray<>();

    private GifLoader(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized GifLoader getInstance(Context context) {
        if (instance == null) {
            // Falls back to the given context when getApplicationContext returns null. Later calls
            // ignore their context argument, so the first caller fixes the context for the whole
            // process.
            Context app = context.getApplicationContext();
            instance = new GifLoader(app != null ? app : context);
        }
        return instance;
    }

    /** A new drawable for the GIF resource, from the application's resources. */
    public ExtGifDrawable getGif(int resId) {
        return getGif(appContext, resId);
    }

    /** A new drawable for the GIF resource, from the given context's resources. */
    public ExtGifDrawable getGif(Context context, int resId) {
        ExtGifDrawable gif = tryGif(context, resId);
        if (gif == null) {
            // The message gives the id in hex; for example, id 2131230721 appears as 0x7f080001.
            throw new IllegalArgumentException(
                    "Not a GIF resource: 0x" + Integer.toHexString(resId));
        }
        return gif;
    }

    /** The shared callback of a GIF resource; views are added to it with addView. */
    public synchronized MultiCallback getCallback(int resId) {
        MultiCallback callback = callbacks.get(resId);
        if (callback == null) {
            callback = new MultiCallback();
            callbacks.put(resId, callback);
        }
        return callback;
    }

    /** The GIF, or null when the resource is not one (the views then show it as a still image). */
    static ExtGifDrawable tryGif(Context context, int resId) {
        try {
            // Resources.NotFoundException is unchecked and not caught here, so a missing id still
            // throws. Only a decoding failure (IOException) gives null.
            return new ExtGifDrawable(context.getResources(), resId);
        } catch (IOException e) {
            return null;
        }
    }
}
