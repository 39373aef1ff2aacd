/*
 * Forwards a click on the status fragment's image view into its notifyCapture, which calls
 * listener.onMessage(fragmentName) when a listener is set.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

/**
 * Holds only the owning fragment, fixed at construction; the listener check is done inside
 * notifyCapture.
 */
class StatusImageClickListener implements View.OnClickListener {

	// -------------------------------------------------------------------------------------------
	StatusImageClickListener(CaptureStatusFragment captureStatusFragment) {
		// ---------------------------------------------------------------------------------------
		this.owner = captureStatusFragment;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final CaptureStatusFragment owner;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// ---------------------------------------------------------------------------------------
		owner.notifyCapture();
	}
}
