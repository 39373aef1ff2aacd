/*
 * On click, opens a connection settings dialog prefilled with the stored service address and
 * customer ID, with the settings fragment set as the dialog's listener for its result.
 */
package com.evbefen.irisecureidclient.task;

import android.content.DialogInterface;
import android.os.Bundle;

import com.evbefen.irisecureidclient.ConnectionSettingDialog;
import com.evbefen.irisecureidclient.helper.ClientUtils;

class ConnectionSettingsClickListener implements
		DialogInterface.OnClickListener {

	final SettingsFragment settingsFragment;

	ConnectionSettingsClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		ConnectionSettingDialog dialog = new ConnectionSettingDialog();
		dialog.setListener(settingsFragment);

		Bundle args = new Bundle();
		// The stored service address goes through ClientUtils.stripServiceUrl before it is handed
		// to the dialog, while the customer ID is passed unchanged.
		args.putString("service_address",
				ClientUtils
						.stripServiceUrl(PreferenceStore
								.getValue("irisecureidclient_service_address")));
		args.putString("customer_id",
				PreferenceStore
						.getValue("irisecureidclient_customer_id"));

		dialog.setArguments(args);
		dialog.show(settingsFragment.getFragmentManager(), "connection_settings");
	}
}
