/*
 * Abstract subclass of VisualingCoreWebFragment that declares no members.
 */
package com.huawei.android.hms.agent.viusaling.support;

import com.visualing.kinsun.ui.core.web.VisualingCoreWebFragment;

public abstract class ViusalingBaseWebFragment extends VisualingCoreWebFragment {
}
