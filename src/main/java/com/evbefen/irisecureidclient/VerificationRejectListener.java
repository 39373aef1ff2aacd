/*
 * Dialog button listener that rejects the pending iris capture and then clears the activity's
 * warningShowing flag.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class VerificationRejectListener implements DialogInterface.OnClickListener {
	final VerificationActivity activity;
	
	VerificationRejectListener(VerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.irisCapture.reject();
		activity.warningShowing = false;
	}
}
