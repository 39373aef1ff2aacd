package com.evbefen.irisecureidclient;

import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {

    final DeviceListDialog dialog;

    ConfirmDialogListener(final DeviceListDialog dialogInstance) {

        dialog = dialogInstance;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        dialog.dismiss();
    }
}
