/*
 * Does the same dismissal reset for a MenuSubActivity: clears logoutShowing and empties infoTitle
 * and infoMessage.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class ResetOnDismissListener implements android.content.DialogInterface.OnDismissListener {

	private final MenuSubActivity host;

	ResetOnDismissListener(MenuSubActivity class1) {
		host = class1;
	}

	public void onDismiss(DialogInterface dialog) {
		host.logoutShowing = false;
		host.infoTitle = "";
		host.infoMessage = "";
	}
}
