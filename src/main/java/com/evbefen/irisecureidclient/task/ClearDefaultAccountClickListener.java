/*
 * When its dialog button is clicked, clears the stored default account, disables the preference
 * given at construction, and shows a short toast confirming success.
 */
package com.evbefen.irisecureidclient.task;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.Toast;

import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.helper.ClientUtils;

class ClearDefaultAccountClickListener implements
		DialogInterface.OnClickListener {

	final SettingsFragment settingsFragment;
	
	ClearDefaultAccountClickListener(SettingsFragment settingsFragment, Preference preference) {
		this.settingsFragment = settingsFragment;
		this.preference = preference;	
	}
	
	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		ClientUtils.clearDefaultAccount();
		// Disables the preference passed in at construction so the clear action can't be picked
		// again from it.
		preference.setEnabled(false);
		
		// The message comes from the fragment's resources, so the fragment must still be attached
		// to an activity when the click arrives.
		Toast.makeText(
				settingsFragment.getActivity(),
				settingsFragment.getResources().getString(
						R.string.msg_clear_default_account_success),
				Toast.LENGTH_SHORT).show();
	}

	private final Preference preference;
}
