/*
 * Cancel button listener for EnrolleesListViewActivity dialogs that does nothing on click; the
 * stored activity reference is never used by this class.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class ListViewCancelClickListener implements DialogInterface.OnClickListener {
        
    final EnrolleesListViewActivity activity; 
    
    ListViewCancelClickListener(EnrolleesListViewActivity activity) { 
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing

    }
}
