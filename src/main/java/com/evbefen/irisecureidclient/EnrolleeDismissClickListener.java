/*
 * Dialog button listener for EnrolleesActivity that takes no action on click; it stores the
 * activity reference but never reads it.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class EnrolleeDismissClickListener implements DialogInterface.OnClickListener {
    final EnrolleesActivity activity;

    EnrolleeDismissClickListener(EnrolleesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing

    }
}
