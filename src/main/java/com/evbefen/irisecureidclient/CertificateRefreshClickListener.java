/*
 * Calls fetchDevice(0) on the certificate tab activity when its refresh button is clicked and
 * tryLock succeeds, after storing the button's id in tabId.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateRefreshClickListener implements View.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateRefreshClickListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.buttonHelper.tryLock(activity.refreshButton.getId())) {
			activity.tabId = activity.refreshButton.getId();
			activity.fetchDevice(0);
		}
	}
}
