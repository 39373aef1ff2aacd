/*
 * Dialog button handler whose click does nothing, so pressing that button only lets the dialog
 * close as it would by default.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class ListViewNoOpClickListener implements DialogInterface.OnClickListener {

    final UsersListViewActivity activity;

    ListViewNoOpClickListener(UsersListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing

    }
}
