/*
 * Declares six callbacks, each returning nothing, through which an implementer receives a capture
 * request, an int mode, a message string, enabled and visibility flags, and a cancel.
 */
package com.evbefen.irisecureidclient;

public interface CaptureCallback {

	// ===========================================================================================
	// Methods
	// ===========================================================================================
	void onCaptureRequested();

	void onModeChanged(int mode);

	void onMessage(String message);

	void onEnabledChanged(boolean enabled);

	void onVisibilityChanged(boolean visible);

	void onCancel();

}
