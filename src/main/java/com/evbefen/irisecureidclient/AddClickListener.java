/*
 * Starts the list activity's add action on an add-button click, but only when its click guard
 * accepts the button id.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class AddClickListener implements android.view.View.OnClickListener {

	private final ListViewActivity activity;
    
    AddClickListener(ListViewActivity class1) {
    	activity = class1;
    }

    public void onClick(View view) {
    	if(activity.clickGuard.tryLock(activity.addButton.getId())) {
    		// Record the owning button id before onAdd runs.
    		activity.pendingClickId = activity.addButton.getId();
    		activity.onAdd();
    	}
    }
}
