/*
 * Forwards a click on the view it is attached to into the capture fragment's notifyCapture call.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

/**
 * Holds only the owning fragment, fixed at construction; what notifyCapture does, including any
 * null checks, is decided by the fragment.
 */
class ImageClickListener implements View.OnClickListener {

	// -------------------------------------------------------------------------------------------
	ImageClickListener(CaptureFragment captureFragment) {
		// ---------------------------------------------------------------------------------------
		this.owner = captureFragment;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final CaptureFragment owner;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// ---------------------------------------------------------------------------------------
		owner.notifyCapture();
	}
}
