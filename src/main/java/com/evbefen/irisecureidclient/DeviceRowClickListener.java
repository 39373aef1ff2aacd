/*
 * Makes a tapped device row the single selection in its DeviceSelectionDialog: clears earlier
 * highlights, colors and selects the row, stores its tag as selectedTag and enables OK.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

import java.lang.ref.WeakReference;

class DeviceRowClickListener implements View.OnClickListener {
	/**
	 * Weak, so the listener does not keep the dialog reachable; once it is collected, clicks do
	 * nothing.
	 */
	WeakReference ownerRef;

	public DeviceRowClickListener(DeviceSelectionDialog owner) {
		ownerRef = new WeakReference(owner);
	}

	@Override
	public void onClick(View v) {

		if (ownerRef != null) {
			DeviceSelectionDialog realOwner = (DeviceSelectionDialog) ownerRef
					.get();

			if (realOwner != null) {
				realOwner.clearSelection();
				v.setBackgroundColor(realOwner.getResources().getColor(
						R.color.selected_color));
				v.setSelected(true);
				realOwner.selectedTag = (String) v.getTag();
				realOwner.okButton.setEnabled(true); // enable OK button
			}
		}
	}
}
