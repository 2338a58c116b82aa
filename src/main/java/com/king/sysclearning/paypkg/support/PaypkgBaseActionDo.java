package com.king.sysclearning.paypkg.support;

import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

/**
 * Base of the pay package's requests; adds nothing to VisualingCoreActionDo.
 */
public abstract class PaypkgBaseActionDo extends VisualingCoreActionDo {
}
