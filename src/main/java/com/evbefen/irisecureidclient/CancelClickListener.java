/*
 * Dialog button handler that, on any button press, releases the certificate activity's click guard
 * so its buttons respond again.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final CertificateTabListViewActivity activity;
	
	CancelClickListener(CertificateTabListViewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.resetClickGuard();
	}
}
