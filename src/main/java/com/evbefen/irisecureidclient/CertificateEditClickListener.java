/*
 * Opens the certificate tab activity's edit device dialog when its edit button is clicked and
 * tryLock succeeds, storing the button's id in tabId.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateEditClickListener implements View.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateEditClickListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.buttonHelper.tryLock(activity.editButton.getId())) {
			activity.tabId = activity.editButton.getId();
			activity.showEditDeviceDialog();
		}
	}
}
