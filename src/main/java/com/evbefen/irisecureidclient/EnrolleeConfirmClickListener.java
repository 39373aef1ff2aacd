/*
 * Reloads the enrollee list by calling loadEnrollees on the owning EnrolleesActivity each time the
 * dialog button is clicked, whichever button that is.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class EnrolleeConfirmClickListener implements DialogInterface.OnClickListener {
    final EnrolleesActivity activity;

    EnrolleeConfirmClickListener(EnrolleesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadEnrollees();
    }
}
