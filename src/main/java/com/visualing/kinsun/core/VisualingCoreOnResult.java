package com.visualing.kinsun.core;

/**
 * Receives the result a routed page or an action reports back.
 */
public interface VisualingCoreOnResult {

    /**
     * @param result the reported result text
     */
    void onResult(String result);
}
