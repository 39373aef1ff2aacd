/*
 * Handles taps on the identify button of IdentificationActivity. When the activity's clickGuard
 * grants a lock for that button's id, startIdentification is called. Unlike the main-screen
 * listeners, this one checks no launch-in-progress flag.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class IdentificationSelectClickListener implements View.OnClickListener {

	// -------------------------------------------------------------------------------------------
	IdentificationSelectClickListener(
			IdentificationActivity identificationActivity) {
		// ---------------------------------------------------------------------------------------
		this.activity = identificationActivity;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final IdentificationActivity activity;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// ---------------------------------------------------------------------------------------
		if (activity.clickGuard.tryLock(activity.identifyButton.getId())) {
			// -----------------------------------------------------------------------------------
			activity.sessionId = activity.identifyButton.getId();
			// sessionId is assigned first, so it already holds the button id when
			// startIdentification runs.
			activity.startIdentification();
		}
	}
}
