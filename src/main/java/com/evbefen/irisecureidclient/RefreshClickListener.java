/*
 * Handles refresh taps once the click guard grants the lock: empties the adapter, resets paging in
 * the scroll listener, disables edit and delete, then calls onRefresh to reload.
 */
package com.evbefen.irisecureidclient;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {

	private final ListViewActivity activity;
    
    RefreshClickListener(ListViewActivity class1) {
    	activity = class1;
    }

    public void onClick(View view) {
    	if(activity.clickGuard.tryLock(activity.refreshButton.getId())) {
    		activity.pendingClickId = activity.refreshButton.getId();
    		activity.clearAdapter();
    		activity.scrollListener.reset();
    		activity.editButton.setEnabled(false); 
    		activity.deleteButton.setEnabled(false); 
    		activity.onRefresh();
    	}
    }
}
