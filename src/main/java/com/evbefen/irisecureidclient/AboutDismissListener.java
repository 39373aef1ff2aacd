package com.evbefen.irisecureidclient;

/**
 * Implemented by the screens that must react after the about dialog closes.
 */
public interface AboutDismissListener {

    /**
     * Called when the about dialog has been dismissed.
     */
    public void onAboutDismissed();
}
