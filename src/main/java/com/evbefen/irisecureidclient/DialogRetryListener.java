package com.evbefen.irisecureidclient;

import android.view.View;

class DialogRetryListener implements View.OnClickListener {

    final DeviceListDialog dialog;

    DialogRetryListener(final DeviceListDialog dialogInstance) {

        dialog = dialogInstance;
    }

    @Override
    public void onClick(View v) {

        dialog.reset();
    }
}
