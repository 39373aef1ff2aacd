/*
 * Dialog button handler whose click does nothing; it only keeps the settings fragment passed to
 * its constructor.
 */
package com.evbefen.irisecureidclient.task;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final SettingsFragment settingsFragment;

	CancelClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
