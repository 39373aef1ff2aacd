/*
 * When an EnrolleesListViewActivity dialog is dismissed, clears confirmDeleteShowing and resets
 * the click guard, doing for the list view activity what EnrolleesDialogDismissListener does.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class ListViewDialogDismissListener implements DialogInterface.OnDismissListener {
    final EnrolleesListViewActivity activity; 
    ListViewDialogDismissListener(EnrolleesListViewActivity activity) {  
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.confirmDeleteShowing = false;
        activity.resetClickGuard();    
    }
}
