/*
 * Lets the back key close the owning fragment's dialog: when the key is released, it notifies the
 * owner's callback if one is set, then asks the owner to send its dismiss message.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AddDialogKeyListener implements DialogInterface.OnKeyListener {
	final DeviceCertAddFragment owner;

	AddDialogKeyListener(DeviceCertAddFragment owner) {
		this.owner = owner;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (owner.callback != null) {
				owner.callback.onDismissed();
			}
			owner.sendDismissMessage();
		}
		// Returning false leaves the event unconsumed, so the dialog's own key handling still
		// runs.
		return false;
	}

}
