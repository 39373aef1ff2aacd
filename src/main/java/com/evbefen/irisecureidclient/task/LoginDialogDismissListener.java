/*
 * Resets the settings fragment's connectionSettingAsked flag to false whenever a dialog this
 * listener is attached to is dismissed, for any reason.
 */
package com.evbefen.irisecureidclient.task;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {

	final SettingsFragment settingsFragment;

	LoginDialogDismissListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
				settingsFragment.connectionSettingAsked = false;
			}
}
