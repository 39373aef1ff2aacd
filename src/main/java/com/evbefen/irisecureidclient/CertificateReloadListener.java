/*
 * Calls fetchDevice(0) on the certificate tab activity when the dialog button this listener is
 * attached to is clicked, whichever button it is.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CertificateReloadListener implements DialogInterface.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateReloadListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.fetchDevice(0);
	}
}
