/*
 * Abstract subclass of VisualingCoreModuleAction that adds no members.
 */
package com.huawei.android.hms.agent.viusaling.support;

import com.visualing.kinsun.ui.core.service.VisualingCoreModuleAction;

public abstract class ViusalingBaseController extends VisualingCoreModuleAction {
}
