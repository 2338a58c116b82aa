/*
 * Default methods that let a page reach its module's services by naming only the module. Every
 * call looks up the extra service through VisualingCoreExtraService.of and forwards its arguments
 * unchanged. Nothing is cached here, so the first call for a module with no registered service
 * registers a fresh one that later calls then find.
 */
package com.visualing.kinsun.ui.core;

import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.VisualingCoreShare;
import com.visualing.kinsun.core.VisualingCoreShareService;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.VisualingCoreUser;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleService;
import com.visualing.kinsun.ui.core.service.VisualingCoreResource;

import java.util.List;

/**
 * The module services of a page ({@link VisualingCoreActivity}, {@link VisualingCoreFragment}):
 * each goes to the extra service of {@link #getModuleName()}.
 */
public interface VisualingCoreServices {

    String getModuleName();

    /**
     * The registry lookup is repeated on each call; if getModuleName's result changes, later calls
     * reach a different module's service.
     */
    default VisualingCoreExtraService getSourceService() {
        return VisualingCoreExtraService.of(getModuleName());
    }

    default VisualingCoreUser iUser() {
        return getSourceService().iUser();
    }

    default VisualingCoreStorageSpace iStorage() {
        return getSourceService().iStorage();
    }

    default VisualingCoreDigitalBook iDigitalBooks() {
        return getSourceService().iDigitalBooks();
    }

    default VisualingCoreResource iResource() {
        return getSourceService().iResource();
    }

    default VisualingCoreModuleService moduleService() {
        return getSourceService().moduleService();
    }

    default HelperUtil iThirdParty() {
        return getSourceService().iThirdParty();
    }

    default void aRouter(VisualingCoreOnRouter router) {
        getSourceService().aRouter(router);
    }

    default void aRouter(VisualingCoreOnRouter router, VisualingCoreOnResult onResult) {
        getSourceService().aRouter(router, onResult);
    }

    /**
     * The short share form passes only the texts and links, leaving the dialog and platform list
     * to the extra service.
     */
    default void aShare(String title, String content, String url, String imgUrl) {
        getSourceService().aShare(title, content, url, imgUrl);
    }

    default void aShare(VisualingCoreShareService dialog, List<VisualingCoreShare> platforms,
                        String title, String content, String url, String imgUrl) {
        getSourceService().aShare(dialog, platforms, title, content, url, imgUrl);
    }
}
