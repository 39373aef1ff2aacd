/*
 * Opens the certificate list activity's remove dialog on a delete click, once tryLock succeeds,
 * with the delete button's id stored in progressId.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateListDeleteClickListener implements View.OnClickListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListDeleteClickListener(CertificateTabListViewActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onClick(View v) {
		if (activity.buttonHelper.tryLock(activity.deleteButton.getId())) {
			activity.progressId = activity.deleteButton.getId();
			activity.showRemoveDialog();
		}
	}
}
