/*
 * Cancel button handler for the device selection dialog: tells the listener, if one is set, that
 * selection was cancelled, then dismisses.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class DeviceSelectionCancelListener implements View.OnClickListener {
	final DeviceSelectionDialog owner;

	DeviceSelectionCancelListener(DeviceSelectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onSelectionCancelled();
		}

		owner.dismiss();
	}
}
