/*
 * Finishes the client activity when any button of the dialog it is attached to is pressed.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

/**
 * The which argument is not checked, so positive, negative and neutral buttons all finish the
 * activity if this one listener is set on each.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {

	// -------------------------------------------------------------------------------------------
	ExitDialogListener(IriSecureIDClient iriSecureIDClient) {
		// ---------------------------------------------------------------------------------------
		this.client = iriSecureIDClient;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final IriSecureIDClient client;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ---------------------------------------------------------------------------------------
		client.finish();
	}
}
