/*
 * Closes the certificate tab activity when its cancel button is clicked and the button helper's
 * tryLock for that button succeeds.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateCancelClickListener implements View.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateCancelClickListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.buttonHelper.tryLock(activity.cancelButton.getId())) {
			activity.tabId = activity.cancelButton.getId();
			activity.closeActivity();
		}
	}
}
