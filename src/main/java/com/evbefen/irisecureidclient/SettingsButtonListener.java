/*
 * Handles taps on the main screen's settings button. A tap takes effect only if the activity's
 * buttonTracker grants a lock for settingButton's id and launchingSubActivity is false. tryLock is
 * evaluated first, so it is attempted even while a launch is under way.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class SettingsButtonListener implements View.OnClickListener {
	// -------------------------------------------------------------------------------------------
	SettingsButtonListener(MainScreenActivity mainActivity) {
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
		if (activity.buttonTracker.tryLock(activity.settingButton.getId())
				&& !activity.launchingSubActivity) {
			// -----------------------------------------------------------------------------------
			activity.activeButtonId = activity.settingButton.getId();
			// activeButtonId is set before openSettings, so that call already sees this button as
			// the active one.
			activity.openSettings();
		}

	}
}
