// Stand-in for TakePhoto (com.jph.takephoto), which is not served: only the members the app calls.
package com.jph.takephoto.model;

/**
 * How the picture is to be cropped (kept; the stand-in does not crop).
 */
public class CropOptions {
    private int aspectX;
    private int aspectY;
    private boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
