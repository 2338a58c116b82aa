/*
 * Lazily created, process-wide module service constructed with the name "funnydub"; the storage,
 * book and user accessors the presenters call are inherited, and it adds no setup or teardown of
 * its own.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;

public class FunnydubModuleService extends VisualingCoreExtraService {
    static FunnydubModuleService funnydubModuleService;

    private FunnydubModuleService() {
        super("funnydub");
    }

    @Override
    public void initModuleService() {

    }

    public static FunnydubModuleService getInstance() {
        if (funnydubModuleService == null) {
            funnydubModuleService = new FunnydubModuleService();
        }
        return funnydubModuleService;
    }

    @Override
    public void destroyModuleService() {
        super.destroyModuleService();
    }
}
