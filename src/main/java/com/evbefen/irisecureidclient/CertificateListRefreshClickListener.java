/*
 * Clears the certificate list activity's device list on a refresh click, once tryLock succeeds,
 * with the refresh button's id stored in progressId.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CertificateListRefreshClickListener implements View.OnClickListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListRefreshClickListener(CertificateTabListViewActivity activity) {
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
