/*
 * OK button of FileFilterDialog. It hands the dialog's selected type and hidden flag to the
 * listener, when one is set, then dismisses the dialog.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.view.View;

class FilterOkClickListener implements View.OnClickListener
{
    final FileFilterDialog dialog;
    
    FilterOkClickListener(FileFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.setFilterOptions(dialog.getSelectedType(), dialog.hidden);
        }
        dialog.dismiss();
    }
}
