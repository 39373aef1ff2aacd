/*
 * Click listener that finishes the welcome activity when its view is tapped.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class WelcomeFinishListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	WelcomeFinishListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
