/*
 * Dialog button handler that calls loadUsers on the UsersActivity, so the user list is loaded
 * again when this button is pressed.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class UsersRetryClickListener implements DialogInterface.OnClickListener {
    final UsersActivity activity;

    UsersRetryClickListener(UsersActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadUsers();
    }
}
