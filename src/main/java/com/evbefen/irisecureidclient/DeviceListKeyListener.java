/*
 * Handles the back key for the device list dialog: it tells the listener, if set, that selection
 * was cancelled, then dismisses the dialog.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DeviceListKeyListener implements DialogInterface.OnKeyListener {
	final DeviceListDialog owner;

	DeviceListKeyListener(DeviceListDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (owner.listener != null) {
				owner.listener.onSelectionCancelled();
			}
			owner.dismiss();
		}

		// Returning false leaves the key event unconsumed.
		return false;
	}
}
