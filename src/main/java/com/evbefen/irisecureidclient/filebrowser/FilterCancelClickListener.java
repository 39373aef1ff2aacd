/*
 * Cancel button of FileFilterDialog. It tells the listener, when one is set, that filtering was
 * cancelled, then dismisses the dialog.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.view.View;

class FilterCancelClickListener implements View.OnClickListener
{
    final FileFilterDialog dialog;
    
    FilterCancelClickListener(FileFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onFilterCancelled();
        }
        dialog.dismiss();
    }
}
