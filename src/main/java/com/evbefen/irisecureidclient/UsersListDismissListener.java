/*
 * When the dialog is dismissed, clears deleteConfirmShowing on the users list activity and resets
 * its click guard.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class UsersListDismissListener implements DialogInterface.OnDismissListener {
	final UsersListViewActivity activity;
	
	UsersListDismissListener(UsersListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.deleteConfirmShowing = false;
		activity.resetClickGuard();
	}
}
