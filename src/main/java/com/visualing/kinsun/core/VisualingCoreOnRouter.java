package com.visualing.kinsun.core;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Builds the ARouter postcard of a route when the route is about to be opened.
 */
public interface VisualingCoreOnRouter {

    /**
     * @return the postcard to navigate with, e.g. {@code ARouter.getInstance().build(path).withString(..)}
     */
    Postcard onRouter();
}
