/*
 * Dialog button listener for the certificate tab whose click does nothing. The activity it stores
 * is never used.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CertificateNoopListener implements DialogInterface.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateNoopListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
