/*
 * Callback through which ProgressDialogFragment reports a press of its cancel button.
 */
package com.evbefen.irisecureidclient;

public interface ProgressListener {
    public void onCancelRequested();
}
