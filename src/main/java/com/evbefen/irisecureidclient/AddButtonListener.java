/*
 * Forwards add-button clicks to the owning fragment's onAddClicked once the click guard locks that
 * button, recording its id so the later release frees the same lock.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class AddButtonListener implements View.OnClickListener {
	final DeviceCertAddFragment owner;

	AddButtonListener(DeviceCertAddFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.clickGuard.tryLock(owner.addButton.getId())) {
			owner.pendingButtonId = owner.addButton.getId();
			owner.onAddClicked();
		}
	}
}
