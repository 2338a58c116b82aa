/*
 * Keeps two decoration images in step with the pager through one listener added in the
 * constructor: the sun rotates smoothly while pages scroll, and the index image's level jumps to
 * the selected page. setFuction_speak_sun_index may be called later; until then both callbacks
 * skip the null views.
 */
package com.zalrino.synstudy.english.function.speak;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The sub-module pager of speak. The sun above it turns with the pages (a quarter turn a page) and
 * the index under it shows which page is on (its image level is the page).
 */
public class SpeakMainViewPager extends ViewPager {

    private ImageView sunIndex;
    private ImageView sun;

    public SpeakMainViewPager(Context context) {
        this(context, null);
    }

    public SpeakMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // added, so that the page's own listener (setOnPageChangeListener) does not replace it
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (sun != null) {
                    // Example: halfway from page 1 to page 2, position 1 plus offset 0.5 gives 135
                    // degrees.
                    sun.setRotation((position + positionOffset) * 90f);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (sunIndex != null) {
                    sunIndex.setImageLevel(position);
                }
            }
        });
    }

    public void setFuction_speak_sun_index(ImageView sunIndex, ImageView sun) {
        this.sunIndex = sunIndex;
        this.sun = sun;
        if (sunIndex != null) {
            // Syncs the index immediately, since onPageSelected fires only on a later page change.
            sunIndex.setImageLevel(getCurrentItem());
        }
    }
}
