package com.huawei.android.hms.agent.viusaling.support;

import com.visualing.kinsun.ui.core.VisualingCoreInterceptor;

/**
 * Empty abstract base that adds nothing to its parent class.
 */
public abstract class ViusalingBaseInterceptor extends VisualingCoreInterceptor {
}
