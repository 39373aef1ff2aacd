/*
 * Refresh button handler that asks the dialog to start a fresh device load, replacing its current
 * task.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class DeviceSelectionRefreshListener implements View.OnClickListener {
	final DeviceSelectionDialog owner;

	DeviceSelectionRefreshListener(DeviceSelectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refresh();
	}
}
