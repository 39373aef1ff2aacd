package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CertificateCancelListener implements DialogInterface.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateCancelListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.fetchDevice(0);
	}
}
