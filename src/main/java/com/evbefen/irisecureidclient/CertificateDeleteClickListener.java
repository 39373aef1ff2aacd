/*
 * Opens the certificate tab activity's remove dialog when its delete button is clicked and the
 * button helper's tryLock succeeds, storing the button's id in tabId.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateDeleteClickListener implements View.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateDeleteClickListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.buttonHelper.tryLock(activity.deleteButton.getId())) {
			activity.tabId = activity.deleteButton.getId();
			activity.showRemoveDialog();
		}
	}
}
