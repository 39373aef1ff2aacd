package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

/**
 * Default logout dialog dismiss behavior.
 * 
 */
class BaseLogoutDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Initialize logout dismiss listener.
     * 
     * @param activity
     *            the activity that shows the logout dialog
     */
    BaseLogoutDismissListener(SecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((SecureActivity) activity).logoutShowing = false;
        ((SecureActivity) activity).infoTitle = "";
        ((SecureActivity) activity).infoMessage = "";
    }

    final SecureActivity activity;
}
