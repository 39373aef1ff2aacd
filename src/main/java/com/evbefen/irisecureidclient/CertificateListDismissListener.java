/*
 * When the certificate list's dialog is dismissed, clears the activity's confirmDeleteShowing flag
 * and then calls resetClickGuard on it.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class CertificateListDismissListener implements DialogInterface.OnDismissListener {
	final CertificateTabListViewActivity activity;
	
	CertificateListDismissListener(CertificateTabListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.confirmDeleteShowing = false;
		activity.resetClickGuard();
	}
}
