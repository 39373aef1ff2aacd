/*
 * Resets the certificate tab activity's click guard when the dialog button this listener is
 * attached to is clicked; the which argument is ignored.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CertificateReloadCancelListener implements DialogInterface.OnClickListener {
	final CertificateTabActivity activity;
	
	CertificateReloadCancelListener(CertificateTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.resetClickGuard();
	}
}
