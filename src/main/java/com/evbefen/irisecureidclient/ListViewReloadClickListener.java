/*
 * Dialog button listener whose only effect, for any button, is calling resetClickGuard on the
 * owning EnrolleesListViewActivity; no page is loaded here.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class ListViewReloadClickListener implements DialogInterface.OnClickListener {
    final EnrolleesListViewActivity activity; 
    
    ListViewReloadClickListener(EnrolleesListViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetClickGuard();
    }
}
