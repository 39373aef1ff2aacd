package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateViewListener implements View.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateViewListener(CertificateTabActivity activity) {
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
