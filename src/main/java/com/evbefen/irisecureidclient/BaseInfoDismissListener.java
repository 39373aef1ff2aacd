package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

class BaseInfoDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Initialize info dismiss listener.
     * 
     * @param activity
     *            the activity that shows the info dialog
     */
    BaseInfoDismissListener(SecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((SecureActivity) activity).infoShowing = false;
    }

    final SecureActivity activity;
}
