/*
 * When an EnrolleesActivity dialog is dismissed, clears its confirmDeleteShowing flag and resets
 * its click guard, however the dialog was closed.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class EnrolleesDialogDismissListener implements DialogInterface.OnDismissListener {
    final EnrolleesActivity activity;

    EnrolleesDialogDismissListener(EnrolleesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.confirmDeleteShowing = false;
        activity.resetClickGuard();      
    }
}
