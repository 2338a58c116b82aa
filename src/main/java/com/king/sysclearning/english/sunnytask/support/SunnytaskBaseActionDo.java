package com.king.sysclearning.english.sunnytask.support;

import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

/**
 * Task-module base for action objects; adds nothing to VisualingCoreActionDo.
 */
public abstract class SunnytaskBaseActionDo extends VisualingCoreActionDo {

}
