// Stand-in for TakePhoto (com.jph.takephoto), which is not served: only the members the app calls.
package com.jph.takephoto.model;

/**
 * A taken picture.
 */
public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
