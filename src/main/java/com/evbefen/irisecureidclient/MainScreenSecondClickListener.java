package com.evbefen.irisecureidclient;

import android.view.View;

class MainScreenSecondClickListener implements View.OnClickListener {

	// -------------------------------------------------------------------------------------------
	MainScreenSecondClickListener(MainScreenActivity mainActivity) {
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
		if (activity.buttonTracker.tryLock(activity.verificationButton
				.getId()) && !activity.launchingSubActivity) {
			// -----------------------------------------------------------------------------------
			activity.activeButtonId = activity.verificationButton.getId();
			activity.openVerification();
		}

	}
}
