/*
 * Dialog button listener whose only effect, for any button, is calling resetClickGuard on the
 * owning EnrolleesActivity; it starts no reload itself.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class EnrolleesRefreshClickListener implements DialogInterface.OnClickListener {
    final EnrolleesActivity activity;

    EnrolleesRefreshClickListener(EnrolleesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetClickGuard();
    }
}
