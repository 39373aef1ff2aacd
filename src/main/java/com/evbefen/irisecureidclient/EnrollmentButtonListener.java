/*
 * Handles taps on the main screen's enrollment button. A tap takes effect only if the activity's
 * buttonTracker grants a lock for that button's id and launchingSubActivity is false. tryLock is
 * evaluated first, so it is attempted even while a launch is under way.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class EnrollmentButtonListener implements View.OnClickListener {
	// -------------------------------------------------------------------------------------------
	EnrollmentButtonListener(MainScreenActivity mainActivity) {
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
		if (activity.buttonTracker.tryLock(activity.enrollmentButton.getId())
				&& !activity.launchingSubActivity) {
			// -----------------------------------------------------------------------------------
			activity.activeButtonId = activity.enrollmentButton.getId();
			// activeButtonId is set before openEnrollment, so that call already sees this button
			// as the active one.
			activity.openEnrollment();
		}

	}
}
