/*
 * Dialog button handler that releases the UsersActivity click guard, so the activity's guarded
 * buttons accept clicks again after this choice.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class UsersCancelClickListener implements DialogInterface.OnClickListener {
    final UsersActivity activity;

    UsersCancelClickListener(UsersActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetClickGuard();
    }
}
