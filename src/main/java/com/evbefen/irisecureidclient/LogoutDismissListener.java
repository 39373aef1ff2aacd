/*
 * When the dialog is dismissed, clears the main menu's logoutShowing flag and resets its stored
 * info title and message to empty strings.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class LogoutDismissListener implements android.content.DialogInterface.OnDismissListener {

	private final MainMenuActivity activity;

	LogoutDismissListener(MainMenuActivity class1) {
		this.activity = class1;
	}

	public void onDismiss(DialogInterface dialog) {
		this.activity.logoutShowing = false;
		this.activity.infoTitle = "";
		this.activity.infoMessage = "";
	}
}
