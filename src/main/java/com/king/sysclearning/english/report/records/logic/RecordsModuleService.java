/*
 * Module service registered under RecordsConstant.MODULE_NAME, from which the records helpers get
 * user, storage, resource, routing and by-name invocation access.
 */
package com.king.sysclearning.english.report.records.logic;

import com.king.sysclearning.english.report.records.net.RecordsConstant;
import com.king.sysclearning.english.report.support.ReportBaseExtraService;

public class RecordsModuleService extends ReportBaseExtraService {

    static RecordsModuleService mRecordsModuleService = null;

    /**
     * Creates the instance on the first call and returns the cached one afterwards; the check is
     * not synchronized.
     */
    public static RecordsModuleService getInstance() {
        if (mRecordsModuleService == null) {
            mRecordsModuleService = new RecordsModuleService();

        }

        return mRecordsModuleService;
    }

    /**
     * Public, so instances other than the cached one can also be made.
     */
    public RecordsModuleService() {
        super(RecordsConstant.MODULE_NAME);
    }

    /**
     * Both lifecycle hooks are empty, so starting and stopping this module does nothing here.
     */
    @Override
    public void initModuleService() {
    }

    @Override
    public void destroyModuleService() {
    }
}
