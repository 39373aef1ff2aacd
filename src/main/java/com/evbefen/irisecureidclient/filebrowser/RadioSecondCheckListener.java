/*
 * When its radio button becomes checked, copies the dialog's type2 into selectedType. Unchecking
 * leaves selectedType unchanged.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.widget.CompoundButton;

class RadioSecondCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final FileFilterDialog dialog;
    
    RadioSecondCheckListener(FileFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            dialog.selectedType = dialog.type2;
        }
    }
}
