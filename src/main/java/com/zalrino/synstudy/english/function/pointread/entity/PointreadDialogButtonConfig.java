/*
 * An immutable hotspot rectangle kept in standard-page units and scaled on demand to the drawn
 * page for hit-testing.
 */
package com.zalrino.synstudy.english.function.pointread.entity;

/**
 * A hotspot of a page (a &lt;button&gt; of the page's XML): its rectangle on the standard page
 * (747 x 1046) and its sound file, relative to the book's folder.
 */
public class PointreadDialogButtonConfig {

    private final float x;
    private final float y;
    private final float width;
    private final float height;
    private final String soundFilePath;

    public PointreadDialogButtonConfig(float x, float y, float width, float height, String soundFilePath) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.soundFilePath = soundFilePath;
    }

    public String getSoundFilePath() {
        return soundFilePath;
    }

    /** the rectangle on a page drawn at the given scale of the standard page */
    public float[] bounds(float scaleX, float scaleY) {
        // The order is left, top, right, bottom. Example: x 60, width 300 and scaleX 0.5 give a
        // left of 30 and a right of 180.
        return new float[]{x * scaleX, y * scaleY, (x + width) * scaleX, (y + height) * scaleY};
    }

    /** whether the point (in the drawn page's pixels) is inside the hotspot */
    public boolean contains(float px, float py, float scaleX, float scaleY) {
        float[] r = bounds(scaleX, scaleY);
        // Edges are inclusive, so a touch exactly on the border hits; each call builds a new
        // bounds array.
        return px >= r[0] && px <= r[2] && py >= r[1] && py <= r[3];
    }
}
