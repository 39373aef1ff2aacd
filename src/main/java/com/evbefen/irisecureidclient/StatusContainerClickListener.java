/*
 * Turns a click on the status fragment's container into listener.onMessage with the fragment's
 * fragmentName, the same call that notifyCapture makes.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

/**
 * Reads owner.listener at each click, so a listener set later through setListener is used; while
 * it is null the click does nothing.
 */
class StatusContainerClickListener implements View.OnClickListener {

	// -------------------------------------------------------------------------------------------
	StatusContainerClickListener(CaptureStatusFragment captureStatusFragment) {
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
		if (owner.listener != null)
			owner.listener.onMessage(owner.fragmentName);
	}
}
