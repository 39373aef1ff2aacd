/*
 * Test button handler that asks the settings dialog to validate its input and, if the input is
 * complete, test the connection.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class ConnectionTestClickListener implements View.OnClickListener {

    ConnectionSettingDialog settingsDialog;
	
	ConnectionTestClickListener(ConnectionSettingDialog settingsDialog)
	{
		this.settingsDialog = settingsDialog;
	}
	
	@Override
	public void onClick(View v) {
        settingsDialog.testConnection();
	}
}
