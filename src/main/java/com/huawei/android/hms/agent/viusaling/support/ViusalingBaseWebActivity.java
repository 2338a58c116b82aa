/*
 * Abstract subclass of VisualingCoreWebActivity that declares no members and no injection
 * override.
 */
package com.huawei.android.hms.agent.viusaling.support;

import com.visualing.kinsun.ui.core.web.VisualingCoreWebActivity;

public abstract class ViusalingBaseWebActivity extends VisualingCoreWebActivity {
}
