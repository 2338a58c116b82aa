package xl.kings.gif;

import android.content.res.Resources;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The app's GIF drawable: a GifDrawable decoded from a drawable resource. GifLoader hands out a
 * new one on every call, so a caller may recycle it when done.
 */
public class ExtGifDrawable extends GifDrawable {

    public ExtGifDrawable(Resources res, int resId)
            throws Resources.NotFoundException, IOException {
        super(res, resId);
    }
}
