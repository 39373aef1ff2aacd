/*
 * Dialog button handler that empties the activity's list adapter and then reloads from page 0, so
 * the list restarts from its first page.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class ListViewConfirmClickListener implements DialogInterface.OnClickListener {
    final UsersListViewActivity activity;

    ListViewConfirmClickListener(UsersListViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearAdapter();
        activity.onLoadPage(0);
    }
}
