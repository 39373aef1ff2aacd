/*
 * Routes cancel-button taps to onCancelClicked only when the activity's click guard grants that
 * button's lock, recording its id for resetClickGuard to release.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class ListCancelClickListener implements android.view.View.OnClickListener {

	private final ListViewActivity activity;
    
    ListCancelClickListener(ListViewActivity class1) {
    	activity = class1;
    }

    public void onClick(View view) {
    	if(activity.clickGuard.tryLock(activity.cancelButton.getId())) {
    		activity.pendingClickId = activity.cancelButton.getId();
    		activity.onCancelClicked();
    	}
    }
}
