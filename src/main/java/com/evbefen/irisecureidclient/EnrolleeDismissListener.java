/*
 * Dismiss handler that clears the activity's flag saying the replace confirmation is showing, then
 * resets its click guard, however the dialog was closed.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class EnrolleeDismissListener 
    implements DialogInterface.OnDismissListener {

    final EnrolleeEditTabActivity activity;
    
    EnrolleeDismissListener(final EnrolleeEditTabActivity activityInstance) {
        
        activity = activityInstance;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {

        activity.confirmReplaceShowing = false;
        activity.resetClickGuard();
    }
}
