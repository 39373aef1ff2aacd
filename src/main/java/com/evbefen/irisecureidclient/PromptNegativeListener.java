/*
 * Handles a dialog button by calling reject on the client's iris capture view and then clearing
 * captureWarningShowing.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

/**
 * The which argument is not checked, so any button it is set on rejects; if reject throws, the
 * flag clear on the next line is skipped and captureWarningShowing stays true.
 */
class PromptNegativeListener implements DialogInterface.OnClickListener {

	// -------------------------------------------------------------------------------------------
	PromptNegativeListener(IriSecureIDClient iriSecureIDClient) {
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
		client.irisCaptureView.reject();
		client.captureWarningShowing = false;
	}
}
