/*
 * Confirming logout builds a LogoutSupportTask titled from a string resource, hands it to the main
 * menu activity, then runs it.
 */
package com.evbefen.irisecureidclient;

import android.content.DialogInterface;

import com.evbefen.irisecureidclient.tasks.BaseTask;
import com.evbefen.irisecureidclient.tasks.LogoutSupportTask;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {

	private final MainMenuActivity activity;

	LogoutConfirmListener(MainMenuActivity class1) {
		activity = class1;
	}

	public void onClick(DialogInterface dialog, int which) {
		BaseTask task = new LogoutSupportTask(
				activity.getResources().getString(R.string.title_logout),
				activity.getSupportFragmentManager(), activity);
		// The task is registered before execute, so the activity already holds it when it starts.
		activity.addTask(task, false);
		task.execute();
	}
}
