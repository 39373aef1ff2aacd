package com.evbefen.irisecureidclient;

import android.view.View;

class CancelClickListener4 implements View.OnClickListener {
    final ProgressDialogFragment dialog;

    CancelClickListener4(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.buttonHelper.tryLock(dialog.cancelButton.getId())) {
            dialog.notifyCancelled();
        }
    }
}
