/*
 * Dialog button listener for the certificate list whose click does nothing. It stores the activity
 * reference but never reads it.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CertificateListNoopListener implements DialogInterface.OnClickListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListNoopListener(CertificateTabListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
