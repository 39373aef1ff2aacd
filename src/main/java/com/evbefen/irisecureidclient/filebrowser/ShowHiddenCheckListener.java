/*
 * Keeps the FileFilterDialog hidden flag in step with its checkbox, and the OK button later
 * reports that flag to the listener.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.widget.CompoundButton;

class ShowHiddenCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final FileFilterDialog dialog;
    
    ShowHiddenCheckListener(FileFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        dialog.hidden = isChecked;
    }
}
