/*
 * Restarts the capture session of the owning AbstractEnrolleeActivity, then clears its
 * warningDialogShowing flag; ProceedAnywayClickListener restores the last result instead.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class RecaptureClickListener implements OnClickListener {
    final AbstractEnrolleeActivity abstractEnrolleeActivity;
    
    RecaptureClickListener(AbstractEnrolleeActivity abstractEnrolleeActivity) {
        this.abstractEnrolleeActivity = abstractEnrolleeActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        abstractEnrolleeActivity.captureSession.restartCapture();
        abstractEnrolleeActivity.warningDialogShowing = false;
    }

    
}
