/*
 * Dialog button listener that resets the certificate list's device adapter and then calls
 * fetchDevice with 0.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CertificateListResetListener implements DialogInterface.OnClickListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListResetListener(CertificateTabListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The reset runs before the fetch, so fetchDevice(0) always follows a reset.
		activity.deviceAdapter.reset();
		activity.fetchDevice(0);
	}
}
