package com.evbefen.irisecureidclient;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final DeviceListDialog dialog;

    DialogCancelListener(final DeviceListDialog dialogInstance) {

        dialog = dialogInstance;
    }

    @Override
    public void onClick(View v) {

        dialog.confirmSelection();
    }
}
