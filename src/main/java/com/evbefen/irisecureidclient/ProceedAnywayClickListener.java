/*
 * Has the activity's capture session restore its last result, then clears the activity's
 * warningDialogShowing flag.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ProceedAnywayClickListener implements OnClickListener {
    final AbstractEnrolleeActivity abstractEnrolleeActivity;
    
    ProceedAnywayClickListener(AbstractEnrolleeActivity abstractEnrolleeActivity) {
        this.abstractEnrolleeActivity = abstractEnrolleeActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The restore runs before the flag is cleared, and both happen for any button this
        // listener is attached to.
        abstractEnrolleeActivity.captureSession.restoreLastResult();
        abstractEnrolleeActivity.warningDialogShowing = false;
    }
    
}
