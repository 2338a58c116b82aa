// Stand-in for TakePhoto (com.jph.takephoto), which is not served: only the members the app calls.
package com.jph.takephoto.model;

/**
 * The result of taking a picture.
 */
public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
