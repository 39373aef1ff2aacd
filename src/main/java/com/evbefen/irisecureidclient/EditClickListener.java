/*
 * Routes edit-button taps to onEdit only when the activity's click guard grants that button's
 * lock, recording its id for resetClickGuard to release.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class EditClickListener implements android.view.View.OnClickListener {

	private final ListViewActivity activity;
    
    EditClickListener(ListViewActivity class1) {
    	activity = class1;
    }

    public void onClick(View view) {
    	if(activity.clickGuard.tryLock(activity.editButton.getId())) {
    		activity.pendingClickId = activity.editButton.getId();
    		activity.onEdit();
    	}
    }
}
