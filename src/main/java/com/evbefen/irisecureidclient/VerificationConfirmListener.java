/*
 * Dialog button listener that confirms the pending iris capture and then clears the activity's
 * warningShowing flag.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class VerificationConfirmListener implements DialogInterface.OnClickListener {
	final VerificationActivity activity;
	
	VerificationConfirmListener(VerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.irisCapture.confirm();
		activity.warningShowing = false;
	}
}
