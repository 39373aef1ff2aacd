/*
 * When a dialog is dismissed, clears the host's infoShowing flag and lets the host react through
 * onDialogClosed.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class ProgressDismissListener implements android.content.DialogInterface.OnDismissListener {

	private final MenuSubActivity host;

	ProgressDismissListener(MenuSubActivity class1) {
		host = class1;
	}

	public void onDismiss(DialogInterface dialog) {
		host.infoShowing = false;
		host.onDialogClosed();
	}
}
