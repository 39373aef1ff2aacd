/*
 * Handles a click in the users delete dialog by running a RemoveUsersTask, titled from a string
 * resource, on the ids selected in UsersListViewActivity.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.RemoveUsersTask;

import java.util.List;

class UsersDeleteListener implements DialogInterface.OnClickListener {
	final UsersListViewActivity activity;
	
	UsersDeleteListener(UsersListViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		List items = activity.getSelectedIds();
		BaseServiceTask task = new RemoveUsersTask(activity.getResources().getString(R.string.title_delete_user), activity.getFragmentManager(), activity);
		activity.addTask(task, false);
		// The ids are set after addTask and before execute, so they are in place before the
		// background work begins.
		task.copyIds(items);
		task.execute(activity);
	}
}
