/*
 * Handles the cancel button: after the click guard locks it and its id is recorded, the owning
 * fragment's cancelDialog releases the lock, notifies the callback and requests dismissal.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
	final DeviceCertAddFragment owner;

	CancelButtonListener(DeviceCertAddFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.clickGuard.tryLock(owner.cancelButton.getId())) {
			owner.pendingButtonId = owner.cancelButton.getId();
		    owner.cancelDialog();
		}
	}
}
