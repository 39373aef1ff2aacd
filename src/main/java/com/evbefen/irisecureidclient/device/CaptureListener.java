package com.evbefen.irisecureidclient.device;

/** Told when a capture task has ended; noQualifiedFrame is set when it ended without a result. */
public interface CaptureListener extends com.evbefen.irisecureidclient.CaptureListener {
	void onStateChanged(boolean done, boolean noQualifiedFrame);
}
