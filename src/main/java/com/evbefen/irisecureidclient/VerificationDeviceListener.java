/*
 * Starts verification when the verify button is clicked, but only if the controller grants the
 * lock for that button's id.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class VerificationDeviceListener implements View.OnClickListener {
	final VerificationActivity activity;
	
	VerificationDeviceListener(VerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// When tryLock fails, taskId is left unchanged and no verification starts.
		if (activity.controller.tryLock(activity.verifyButton.getId())) {
			activity.taskId = activity.verifyButton.getId();
			activity.startVerification();
		}
	}
}
