/*
 * Key handler for FileFilterDialog. On Back, it tells the listener, when one is set, that
 * filtering was cancelled, then dismisses the dialog. It leaves every other key to the default
 * handling.
 */
package com.evbefen.irisecureidclient.filebrowser;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener 
{
    final FileFilterDialog dialog;
    
    DialogKeyListener(FileFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) 
    {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (dialog.listener != null) {
            dialog.listener.onFilterCancelled();
        }
        dialog.dismiss();
        // Returning true consumes Back, so the dialog's own cancel handling does not also run.
        return true;
    }
}
