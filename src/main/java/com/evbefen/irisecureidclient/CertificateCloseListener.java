package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CertificateCloseListener implements DialogInterface.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateCloseListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.resetClickGuard();
	}
}
