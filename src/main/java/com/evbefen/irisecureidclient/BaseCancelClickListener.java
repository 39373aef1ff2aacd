package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

/**
 * Default cancel dialog button click behavior.
 * 
 */
class BaseCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Initializes cancel button listener.
     * 
     * @param activity
     *            the activity that shows the dialog
     */
    BaseCancelClickListener(SecureActivity activity) {
        this.activity = activity;
    }

    /**
     * Click does nothing; the dialog is simply dismissed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final SecureActivity activity;
}
