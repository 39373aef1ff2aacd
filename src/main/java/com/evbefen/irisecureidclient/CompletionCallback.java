package com.evbefen.irisecureidclient;

public interface CompletionCallback {

    /**
     * Called when the operation has completed.
     */
    public void onCompleted();
}
