/*
 * Opens the certificate list activity's edit device dialog on an edit click, once tryLock
 * succeeds, with the edit button's id stored in progressId.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateListEditClickListener implements View.OnClickListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListEditClickListener(CertificateTabListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.buttonHelper.tryLock(activity.editButton.getId())) {
			activity.progressId = activity.editButton.getId();
			activity.showEditDeviceDialog();
		}
	}
}
