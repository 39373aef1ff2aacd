/*
 * A dialog button handler that only calls the main menu's onDialogClosed, so pressing it starts no
 * logout task.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class LogoutCancelListener implements android.content.DialogInterface.OnClickListener {

	private final MainMenuActivity activity;
    LogoutCancelListener(MainMenuActivity class1) {
    	activity = class1;
    }

    public void onClick(DialogInterface dialog, int which) {
    	activity.onDialogClosed();
    }
}
