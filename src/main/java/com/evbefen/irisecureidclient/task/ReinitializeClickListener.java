/*
 * On click, builds an InitializeTask titled from the fragment's resources, stores it as the
 * fragment's current task, then starts it.
 */
package com.evbefen.irisecureidclient.task;

import android.content.DialogInterface;

import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.tasks.InitializeTask;

class ReinitializeClickListener implements
		DialogInterface.OnClickListener {

	final SettingsFragment settingsFragment;
	
	ReinitializeClickListener(SettingsFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int arg1) {		
		// Assigning the task to currentTask before calling execute lets the fragment reach the
		// running task through that field.
		settingsFragment.currentTask = new InitializeTask(
				settingsFragment.getResources().getString(R.string.title_initialize_adapter),
				settingsFragment.getFragmentManager(), settingsFragment);
		settingsFragment.currentTask.execute();
	}
}
