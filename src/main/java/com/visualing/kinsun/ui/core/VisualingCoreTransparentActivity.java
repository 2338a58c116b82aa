/*
 * Differs from the base page only in its frame layout, core_base_translate_activity.
 */
package com.visualing.kinsun.ui.core;

import com.visualing.zalrino.ui.core.R;

/**
 * A see-through page that mostly routes on and finishes.
 */
public abstract class VisualingCoreTransparentActivity extends VisualingCoreActivity {

    @Override
    protected int getFrameLayoutId() {
        return R.layout.core_base_translate_activity;
    }
}
