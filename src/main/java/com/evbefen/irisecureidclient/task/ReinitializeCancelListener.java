/*
 * Dialog button handler whose click does nothing; it only stores the settings fragment passed to
 * its constructor.
 */
package com.evbefen.irisecureidclient.task;

import android.content.DialogInterface;

class ReinitializeCancelListener implements
		DialogInterface.OnClickListener {

	final SettingsFragment settingsFragment;
	
	ReinitializeCancelListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
