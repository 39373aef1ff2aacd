/*
 * When the main menu's dialog is dismissed, clears the activity's infoShowing flag and then calls
 * its onDialogClosed hook.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class InfoDismissListener implements android.content.DialogInterface.OnDismissListener {

	private final MainMenuActivity activity;
	
    InfoDismissListener(MainMenuActivity class1) {
    	activity = class1;
    }

    public void onDismiss(DialogInterface dialog) {
		activity.infoShowing = false;
		activity.onDialogClosed();
    }
}
