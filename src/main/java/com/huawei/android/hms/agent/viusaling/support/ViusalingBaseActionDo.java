/*
 * Abstract subclass of VisualingCoreActionDo that adds no members of its own.
 */
package com.huawei.android.hms.agent.viusaling.support;

import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

public abstract class ViusalingBaseActionDo extends VisualingCoreActionDo {
}
