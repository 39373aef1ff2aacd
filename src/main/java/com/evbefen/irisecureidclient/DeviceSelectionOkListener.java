/*
 * OK button handler; confirmSelection dismisses only when a selected row maps to a known device.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class DeviceSelectionOkListener implements View.OnClickListener {
	final DeviceSelectionDialog owner;

	DeviceSelectionOkListener(DeviceSelectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmSelection();
	}
}
