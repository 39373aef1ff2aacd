/*
 * Handles the add button on the certificate list screen once tryLock succeeds: the
 * "user_certificate" tab updates the customer certificate, and any other tab opens the add device
 * dialog.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateListAddClickListener implements View.OnClickListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListAddClickListener(CertificateTabListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.buttonHelper.tryLock(activity.addButton.getId())) {
			activity.progressId = activity.addButton.getId();
			if (activity.currentTabTag.equals("user_certificate"))
				activity.updateCustomerCertificate();
			else
				activity.showAddDeviceDialog();
		}
	}
}
