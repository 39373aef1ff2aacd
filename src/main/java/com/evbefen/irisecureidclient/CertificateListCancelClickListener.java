/*
 * Closes the certificate list activity when its cancel button is clicked and tryLock succeeds,
 * first storing the cancel button's id in progressId.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateListCancelClickListener implements View.OnClickListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListCancelClickListener(CertificateTabListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.buttonHelper.tryLock(activity.cancelButton.getId())) {
			activity.progressId = activity.cancelButton.getId();
			activity.closeActivity();
		}
	}
}
