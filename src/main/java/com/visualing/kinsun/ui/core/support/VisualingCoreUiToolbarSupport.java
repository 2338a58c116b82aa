package com.visualing.kinsun.ui.core.support;

import android.view.ViewGroup;

/**
 * A page's toolbar: its layout, put into the toolbar frame and set up, and its title.
 */
public interface VisualingCoreUiToolbarSupport {

    int getLayoutResource();

    void init(ViewGroup toolbar);

    void setTitle(CharSequence title);
}
