/*
 * Cancel button handler for the connection settings dialog that notifies the dialog's callback, if
 * one is set, and then dismisses the dialog.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class ConnectionCancelClickListener implements View.OnClickListener {

	ConnectionSettingDialog settingsDialog;
	
	ConnectionCancelClickListener(ConnectionSettingDialog settingsDialog)
	{
		this.settingsDialog = settingsDialog;
	}
	
	@Override
	public void onClick(View v) {
    	if(settingsDialog.listener != null) settingsDialog.listener.onCancel();
        settingsDialog.dismiss();
	}
}
