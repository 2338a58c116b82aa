/*
 * Callback contract with two no-argument signals, one for readiness and one for failure.
 */
package com.huawei.android.hms.agent.common.handler;

public interface UpdateHandler {
    void onReady();

    void onError();
}
