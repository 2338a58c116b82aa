/*
 * Abstract and parameterised on itself, so inherited methods typed on the parameter return this
 * type; subclasses supply the activation check.
 */
package com.zalrino.english.youxue.support;

import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

/**
 * Base of the youxue activation calls: asks the activation server for the user's permissions of
 * the current book and hands the answer to one listener.
 */
public abstract class YouxuePermissionsActionDo extends VisualingCoreActionDo<YouxuePermissionsActionDo> {

    public abstract void doUseVerifyCourseActivateKey(boolean showDialog);
}
