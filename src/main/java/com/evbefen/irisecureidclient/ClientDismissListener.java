/*
 * Clears the client's infoShowing flag whenever the dialog it is attached to is dismissed, so code
 * reading that flag sees false once the dialog is gone.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

/**
 * Android calls onDismiss however the dialog closes, by button, back key or a dismiss call, so the
 * flag is reset on each of those paths.
 */
class ClientDismissListener implements DialogInterface.OnDismissListener {

	// -------------------------------------------------------------------------------------------
	ClientDismissListener(IriSecureIDClient iriSecureIDClient) {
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
		client.infoShowing = false;
	}
}
