/*
 * Overrides the base controller's hook so that each time the base asks for an action, the
 * activation re-check goes through a new XymainlistActivationDo.
 */
package com.zalrino.english.youxue.xypointread.logic;

import com.zalrino.english.youxue.support.YouxuePermissionsActionDo;
import com.zalrino.english.youxue.support.YouxuePermissionsController;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActivationDo;

/**
 * The readers' permission check: the stored youxue permission record, re-checked with the
 * activation server.
 */
public class XypointreadPermissionsController extends YouxuePermissionsController {

    @Override
    protected YouxuePermissionsActionDo getYouxueBaseActionDo() {
        return new XymainlistActivationDo();
    }
}
