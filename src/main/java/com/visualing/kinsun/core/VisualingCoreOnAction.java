package com.visualing.kinsun.core;

/**
 * Receives the outcome of an app action (loading permissions, logging in and the like).
 */
public interface VisualingCoreOnAction {

    /**
     * The action succeeded.
     *
     * @param result the result text
     */
    void onResult(String result);

    /**
     * The action failed.
     *
     * @param msg why it failed
     */
    void onFailed(String msg);
}
