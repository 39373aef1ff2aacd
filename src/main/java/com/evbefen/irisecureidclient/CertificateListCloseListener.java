package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateListCloseListener implements View.OnClickListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListCloseListener(CertificateTabListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.buttonHelper.tryLock(activity.refreshButton.getId())) {
			activity.progressId = activity.refreshButton.getId();
			activity.clearDeviceList();
		}
	}
}
