/*
 * Handles a dialog button by calling reject on the identification activity's capture manager and
 * then clearing its warningDialogShowing flag.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

/**
 * Runs reject before the flag is cleared; if reject throws, warningDialogShowing stays true. The
 * which argument is not checked, so any button it is set on rejects.
 */
class IdentificationCancelListener implements DialogInterface.OnClickListener {

	// -------------------------------------------------------------------------------------------
	IdentificationCancelListener(IdentificationActivity identificationActivity) {
		// ---------------------------------------------------------------------------------------
		this.activity = identificationActivity;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final IdentificationActivity activity;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ---------------------------------------------------------------------------------------
		activity.captureManager.reject();
		activity.warningDialogShowing = false;
	}
}
