/*
 * Dialog button handler that asks the edit activity to replace the iris whenever it is pressed,
 * ignoring which button index was clicked.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class EnrolleeConfirmListener implements DialogInterface.OnClickListener {

    final EnrolleeEditTabActivity activity;
    
    EnrolleeConfirmListener(final EnrolleeEditTabActivity activityInstance) {
        
        activity = activityInstance;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.replaceIris();
    }
}
