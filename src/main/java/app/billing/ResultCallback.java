package app.billing;

import result.Result;

// Callback interface for result handling
public interface ResultCallback {
    /**
     * The interface sets no rule on threading, call count or null results.
     */
    void onResult(Result result);
}
