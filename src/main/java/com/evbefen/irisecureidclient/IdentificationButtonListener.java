/*
 * Handles taps on the main screen's identification button. A tap takes effect only if the
 * activity's buttonTracker grants a lock for that button's id and launchingSubActivity is false.
 * tryLock is evaluated first, so it is attempted even while a launch is under way.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class IdentificationButtonListener implements View.OnClickListener {
	// -------------------------------------------------------------------------------------------
	IdentificationButtonListener(MainScreenActivity mainActivity) {
		// ---------------------------------------------------------------------------------------
		this.activity = mainActivity;
	}

	// ===========================================================================================
	// Members
	// ===========================================================================================
	final MainScreenActivity activity;

	// -------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// ---------------------------------------------------------------------------------------
		if (activity.buttonTracker.tryLock(activity.identificationButton
				.getId()) && !activity.launchingSubActivity) {
			// -----------------------------------------------------------------------------------
			activity.activeButtonId = activity.identificationButton.getId();
			// activeButtonId is set before openIdentification, so that call already sees this
			// button as the active one.
			activity.openIdentification();
		}

	}
}
