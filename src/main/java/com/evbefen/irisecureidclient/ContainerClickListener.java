/*
 * Turns a click on the capture fragment's container into listener.onMessage with the fragment's
 * fragmentName, reading the owner's fields at click time.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

/**
 * Reads owner.listener at each click, so a listener set later is used; while it is null the click
 * does nothing.
 */
class ContainerClickListener implements View.OnClickListener {

	// -------------------------------------------------------------------------------------------
	ContainerClickListener(CaptureFragment captureFragment) {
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
		if (owner.listener != null)
			owner.listener.onMessage(owner.fragmentName);
	}
}
