/*
 * Click handler for DeviceListDialog that tells the dialog's listener, if one is set, that
 * selection was cancelled, then dismisses the dialog.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class DeviceListCancelListener implements View.OnClickListener {

    final DeviceListDialog dialog;

    DeviceListCancelListener(final DeviceListDialog dialogInstance) {

        dialog = dialogInstance;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) {
            dialog.listener.onSelectionCancelled();
        }
        dialog.dismiss();
    }
}
