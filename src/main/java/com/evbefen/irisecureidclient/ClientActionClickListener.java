/*
 * Turns a click on whatever view it is attached to into a call to the client's openSettings,
 * through the client reference fixed at construction.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

/**
 * Ignores which view was clicked, so attaching it to several views gives each the same settings
 * action.
 */
class ClientActionClickListener implements View.OnClickListener {

	// -------------------------------------------------------------------------------------------
	ClientActionClickListener(IriSecureIDClient iriSecureIDClient) {
		// ---------------------------------------------------------------------------------------
		this.client = iriSecureIDClient;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final IriSecureIDClient client;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// ---------------------------------------------------------------------------------------
		client.openSettings();
	}
}
