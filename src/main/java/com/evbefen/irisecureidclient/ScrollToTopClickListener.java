/*
 * Scrolls the help fragment's web view back to its top-left corner when the view this listener is
 * attached to is clicked.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

/**
 * Reads owner.helpWebView at click time, so it acts on whichever web view the fragment holds then;
 * scrollTo(0, 0) resets both vertical and horizontal position.
 */
class ScrollToTopClickListener implements View.OnClickListener {

	// -------------------------------------------------------------------------------------------
	ScrollToTopClickListener(HelpDialogFragment helpDialogFragment) {
		// ---------------------------------------------------------------------------------------
		this.owner = helpDialogFragment;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final HelpDialogFragment owner;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// ---------------------------------------------------------------------------------------
		owner.helpWebView.scrollTo(0, 0);
	}
}
