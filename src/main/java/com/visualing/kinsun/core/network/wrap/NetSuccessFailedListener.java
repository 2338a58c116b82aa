package com.visualing.kinsun.core.network.wrap;

/**
 * Receives the outcome of a request. Both methods are called on the main thread.
 */
public interface NetSuccessFailedListener {

    /**
     * The request succeeded.
     *
     * @param recevier the receiver that ran the request
     * @param url      the request address
     * @param msg      the reply data (JSON text)
     */
    void onSuccess(AbstractNetRecevier recevier, String url, String msg);

    /**
     * The request failed, or the server reported a failure.
     *
     * @param recevier the receiver that ran the request
     * @param url      the request address
     * @param msg      why it failed
     */
    void onFailed(AbstractNetRecevier recevier, String url, String msg);
}
