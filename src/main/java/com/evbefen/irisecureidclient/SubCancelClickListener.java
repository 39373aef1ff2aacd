package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

/**
 * Default cancel button's click behavior for dialog
 * 
 */
class SubCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Initialize cancel button listener
     * 
     * @param activity
     *            the activity that shows the dialog
     */
    SubCancelClickListener(MenuSubActivity activity) {
        this.activity = activity;
    }

    /**
     * Click lets the activity update its content.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogClosed();
    }

    final MenuSubActivity activity;
}
