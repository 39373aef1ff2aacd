package com.evbefen.irisecureidclient;

import android.view.View;

class MainScreenFourthClickListener implements View.OnClickListener {
	// -------------------------------------------------------------------------------------------
	MainScreenFourthClickListener(MainScreenActivity mainActivity) {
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
			activity.openUserList();
		}

	}
}
