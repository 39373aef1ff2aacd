package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class ConfirmDialogListener2 implements DialogInterface.OnClickListener {

	// -------------------------------------------------------------------------------------------
	ConfirmDialogListener2(IriSecureIDClient iriSecureIDClient) {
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
