/*
 * Handles taps on the main screen's user button. A tap takes effect only if the activity's
 * buttonTracker grants a lock for userButton's id and launchingSubActivity is false. tryLock is
 * evaluated first, so it is attempted even while a launch is under way.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class UsersButtonListener implements View.OnClickListener {
	// -------------------------------------------------------------------------------------------
	UsersButtonListener(MainScreenActivity mainActivity) {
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
		if (activity.buttonTracker.tryLock(activity.userButton.getId())
				&& !activity.launchingSubActivity) {
			// -----------------------------------------------------------------------------------
			activity.activeButtonId = activity.userButton.getId();
			// activeButtonId is set before openUserList, so that call already sees this button as
			// the active one.
			activity.openUserList();
		}

	}
}
