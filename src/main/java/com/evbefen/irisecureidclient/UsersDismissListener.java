/*
 * On any dismissal of the dialog, whichever button closed it, clears the activity's
 * deleteConfirmShowing flag and releases its click guard.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class UsersDismissListener implements DialogInterface.OnDismissListener {
    final UsersActivity activity;

    UsersDismissListener(UsersActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.deleteConfirmShowing = false;
        activity.resetClickGuard();
    }
}
