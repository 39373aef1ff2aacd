/*
 * Click handler that passes each click on to the dialog's confirmSelection.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class DeviceListOkListener implements View.OnClickListener {

    final DeviceListDialog dialog;

    DeviceListOkListener(final DeviceListDialog dialogInstance) {

        dialog = dialogInstance;
    }

    @Override
    public void onClick(View v) {

        dialog.confirmSelection();
    }
}
