/*
 * Treats the back key like the cancel button: notify the listener, if one is set, then dismiss. It
 * checks only the key code, not the event action, and always returns false, so the event is never
 * reported as consumed.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DeviceSelectionKeyListener implements DialogInterface.OnKeyListener {
	final DeviceSelectionDialog owner;

	DeviceSelectionKeyListener(DeviceSelectionDialog owner) {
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

		return false;
	}
}
