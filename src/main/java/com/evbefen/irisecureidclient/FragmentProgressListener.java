/*
 * Callback through which ProgressFragment reports a press of its cancel button.
 */
package com.evbefen.irisecureidclient;

public interface FragmentProgressListener {
    public void onCancelRequested();
}
