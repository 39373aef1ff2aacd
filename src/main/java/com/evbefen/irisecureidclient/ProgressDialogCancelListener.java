/*
 * Routes taps on ProgressDialogFragment's cancel button to notifyCancelled, but only when the
 * button's lock in the dialog's ButtonHelper can be taken.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class ProgressDialogCancelListener implements View.OnClickListener {
    final ProgressDialogFragment dialog;

    ProgressDialogCancelListener(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.buttonHelper.tryLock(dialog.cancelButton.getId())) {
            dialog.notifyCancelled();
        }
    }
}
