/*
 * Click handler for a dialog button that takes no action on click, holding only the settings
 * fragment that created it.
 */
package com.evbefen.irisecureidclient.task;

import android.content.DialogInterface;

class ClearAccountCancelListener implements DialogInterface.OnClickListener {
	final SettingsFragment settingsFragment;
	
	ClearAccountCancelListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
};
