/*
 * Dialog button handler that only calls back into the edit activity to reset its click guard when
 * the cancel choice is pressed.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class EnrolleeCancelListener 
    implements DialogInterface.OnClickListener {

    final EnrolleeEditTabActivity activity;
    
    EnrolleeCancelListener(final EnrolleeEditTabActivity activityInstance) {
        
        activity = activityInstance;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.resetClickGuard();
    }
}
