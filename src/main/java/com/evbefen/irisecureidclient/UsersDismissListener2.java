package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class UsersDismissListener2 implements DialogInterface.OnDismissListener {
	final UsersListViewActivity activity;
	
	UsersDismissListener2(UsersListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.deleteConfirmShowing = false;
		activity.resetClickGuard();
	}
}
