/*
 * Key handler on the settings dialog that treats the back key like Cancel, notifying the callback
 * if one is set and dismissing the dialog.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConnectionSettingKeyListener implements DialogInterface.OnKeyListener {

	ConnectionSettingDialog settingsDialog;
	
	ConnectionSettingKeyListener(ConnectionSettingDialog settingsDialog)
	{
		this.settingsDialog = settingsDialog;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        if(settingsDialog.listener != null) settingsDialog.listener.onCancel();
	        settingsDialog.dismiss();
	        
	    }
		// Returning false leaves every key unconsumed, including a back key that has already
		// closed the dialog.
		return false;
	}

}
