package com.quasatia.sdk.utils.callback;

/**
 * Receives the outcome of an SDK call; the SDK posts it to the main looper unless a caller's
 * comment says otherwise.
 */
public interface Callback {
    /**
     * Which of data, error and message are set depends on the code, so check resultCode first.
     */
    void onResult(Result result);
}
