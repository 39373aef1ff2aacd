/*
 * Routes delete-button taps to onDelete only when the activity's click guard grants that button's
 * lock, recording its id so resetClickGuard can release it.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {

	private final ListViewActivity activity;
    
    DeleteClickListener(ListViewActivity class1) {
    	activity = class1;
    }

    public void onClick(View view) {
    	if(activity.clickGuard.tryLock(activity.deleteButton.getId())) {
    		activity.pendingClickId = activity.deleteButton.getId();
    		activity.onDelete();
    	}
    }
}
