/*
 * On confirmation, empties the list view activity's adapter and then loads page 0, so the list is
 * rebuilt starting from its first page.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class ListViewDeleteConfirmListener implements DialogInterface.OnClickListener {
    final EnrolleesListViewActivity activity; 

    ListViewDeleteConfirmListener(EnrolleesListViewActivity activity) { 
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearAdapter();
        activity.onLoadPage(0);
    }
}
