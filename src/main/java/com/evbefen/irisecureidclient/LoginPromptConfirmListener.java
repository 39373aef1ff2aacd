/*
 * Dialog click handler that marks the prompt on the client's irisCaptureView as confirmed. It
 * reacts the same way to every dialog button, since the which argument is never examined. It does
 * nothing when irisCaptureView is null, so a dialog outliving the capture view is harmless.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class LoginPromptConfirmListener implements DialogInterface.OnClickListener {

	// -------------------------------------------------------------------------------------------
	LoginPromptConfirmListener(IriSecureIDClient iriSecureIDClient) {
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
		if (client.irisCaptureView != null)
			client.irisCaptureView.setPromptConfirmed(true);
	}
}
