/*
 * Click handler that passes each click on to the dialog's reset method.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class DeviceListRefreshListener implements View.OnClickListener {

    final DeviceListDialog dialog;

    DeviceListRefreshListener(final DeviceListDialog dialogInstance) {

        dialog = dialogInstance;
    }

    @Override
    public void onClick(View v) {

        dialog.reset();
    }
}
