/*
 * Resets the client's loginWarningShowing flag to false each time the dialog it is registered on
 * is dismissed.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

/**
 * onDismiss runs for every way the dialog closes, button, back key or a dismiss call, so no
 * closing path leaves the flag set to true.
 */
class ClientPanelDismissListener implements DialogInterface.OnDismissListener {

	// -------------------------------------------------------------------------------------------
	ClientPanelDismissListener(IriSecureIDClient iriSecureIDClient) {
		// ---------------------------------------------------------------------------------------
		this.client = iriSecureIDClient;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final IriSecureIDClient client;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onDismiss(DialogInterface dialog) {
		// ---------------------------------------------------------------------------------------
		client.loginWarningShowing = false;
	}
}
