/*
 * OK button handler that passes control to the settings dialog, which validates the input before
 * confirming and closing.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class ConnectionOkClickListener implements View.OnClickListener {

    ConnectionSettingDialog settingsDialog;
	
	ConnectionOkClickListener(ConnectionSettingDialog settingsDialog)
	{
		this.settingsDialog = settingsDialog;
	}
	
	@Override
	public void onClick(View v) {
        settingsDialog.confirmSettings();
	}
}
