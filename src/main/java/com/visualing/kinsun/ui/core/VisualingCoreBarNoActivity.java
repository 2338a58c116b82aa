package com.visualing.kinsun.ui.core;

/**
 * A page without a toolbar.
 */
public abstract class VisualingCoreBarNoActivity extends VisualingCoreActivity {
}
