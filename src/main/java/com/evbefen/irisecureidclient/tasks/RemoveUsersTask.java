package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;
import android.util.Log;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the users whose names are set with copyIds/setIds, one deleteUser call each.
 * Returns the names removed, then an empty name for each user that could not be
 * removed (their errors are in getErrorMessage()), or null when none was removed.
 */
public class RemoveUsersTask extends BaseServiceTask {
	public static final int REMOVE_USERS_REQUEST_CODE = 22;

	public RemoveUsersTask(String title, FragmentManager fragmentManager, TaskCallback callback) {
		super(title, fragmentManager, callback, REMOVE_USERS_REQUEST_CODE);
	}

	@Override
	protected Object runTask(Object... params) throws Exception {
		if (isCancelled())
			return null;
		IriSecureIdAdapter service = ServiceHolder.getService();
		if (service == null)
			throw new TaskException("Service unavailable.");
		if (ids == null || ids.size() == 0) {
			Log.e("IriSecureIdClient", "Error of " + taskTitle + " : list of ID empty");
			errorMessage = "List of ID empty";
			return null;
		}
		beginTask();
		List<String> removed = new ArrayList<String>();
		int failed = 0;
		for (Object name : ids) {
			if (isCancelled())
				break;
			try {
				if (service.deleteUser((String) name)) {
					removed.add((String) name);
					continue;
				}
				errorMessage += name + "\n";
			} catch (Exception e) {
				errorMessage += name + ": " + e.getMessage() + "\n";
			}
			failed++;
		}
		if (removed.isEmpty())
			return null;
		for (int i = 0; i < failed; i++)
			removed.add("");
		return removed.toArray(new String[0]);
	}
}
