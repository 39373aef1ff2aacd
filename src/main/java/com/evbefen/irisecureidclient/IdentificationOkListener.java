/*
 * Handles a dialog button by calling confirm on the identification activity's capture manager and
 * then clearing its warningDialogShowing flag.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

/**
 * Runs confirm before the flag is cleared; if confirm throws, warningDialogShowing stays true. The
 * which argument is not checked, so any button it is set on confirms.
 */
class IdentificationOkListener implements DialogInterface.OnClickListener {

	// -------------------------------------------------------------------------------------------
	IdentificationOkListener(IdentificationActivity identificationActivity) {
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
		activity.captureManager.confirm();
		activity.warningDialogShowing = false;
	}
}
