/*
 * Toggles the selected state of a clicked certificate view and paints it to match, then asks the
 * tab activity to update its buttons. The activity is held through a weak reference.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

import java.lang.ref.WeakReference;

class CertificateSelectionToggleListener implements View.OnClickListener {
	WeakReference activityRef;
	
	public CertificateSelectionToggleListener(CertificateTabActivity activity) {
		activityRef = new WeakReference(activity);
	}
	
	@Override
	public void onClick(View runOnUiThread) {
		if (activityRef != null) {
			CertificateTabActivity activity = (CertificateTabActivity) activityRef.get();
			// The colour is chosen from the state before the flip. An unselected view gets the
			// selected colour, and a selected one goes transparent.
			if (!runOnUiThread.isSelected())
				runOnUiThread.setBackgroundColor(activity.getResources().getColor(R.color.selected_color));
			else
				runOnUiThread.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			runOnUiThread.setSelected(!runOnUiThread.isSelected());
			activity.updateButtons();
		}
	}
}
