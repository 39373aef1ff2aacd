/*
 * Click listener that calls the welcome activity's onStarted when its view is tapped.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class WelcomeNextListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	WelcomeNextListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onStarted();
	}
}
