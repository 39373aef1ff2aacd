/*
 * Dialog button listener that cancels on the users list by calling the activity's resetClickGuard.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class UsersCancelListener implements DialogInterface.OnClickListener {
	final UsersListViewActivity activity;
	
	UsersCancelListener(UsersListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.resetClickGuard();
	}
}
