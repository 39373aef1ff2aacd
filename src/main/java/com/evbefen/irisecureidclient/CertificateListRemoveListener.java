package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateListRemoveListener implements View.OnClickListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListRemoveListener(CertificateTabListViewActivity activity) {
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
