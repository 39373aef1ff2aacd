/*
 * Removes a batch of devices from the service one at a time, going on past each failure and
 * gathering the failures in errorMessage, on BaseTask with the support FragmentManager.
 */
package com.evbefen.irisecureidclient.tasks;

import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the devices whose ids are set with setItems/copyItems, one deleteDevice call each.
 * Returns the ids removed (their failures are in getErrorMessage()), or null when none was removed.
 */
public class RemoveDevicesTask extends BaseTask {
	public static final int REMOVE_DEVICES_REQUEST_CODE = 27;

	public RemoveDevicesTask(String title, FragmentManager fragmentManager, TaskCallback callback) {
		super(title, fragmentManager, callback, REMOVE_DEVICES_REQUEST_CODE);
	}

	@Override
	protected Object runTask(Object... params) throws TaskException {
		if (isCancelled())
			return null;
		IriSecureIdAdapter service = ServiceHolder.getService();
		if (service == null)
			throw new TaskException("Service unavailable.");
		// An unset or empty id list throws nothing: the task logs it, sets the message and returns
		// null.
		if (items == null || items.size() == 0) {
			Log.e("IriSecureIdClient", "Error of " + title + " : list of ID empty");
			errorMessage = "List of ID empty";
			return null;
		}
		keepDialog();
		List<String> removed = new ArrayList<String>();
		// Each id is handled on its own. A false return adds "id\n" to errorMessage, and an
		// exception, including a failed String cast, adds "id: message\n"; neither stops the loop.
		// For example, ids a, b, c with b refused return {"a", "c"} and add "b\n".
		for (Object id : items) {
			// A cancel stops the loop but keeps the ids removed so far.
			if (isCancelled())
				break;
			try {
				if (service.deleteDevice((String) id)) {
					removed.add((String) id);
					continue;
				}
				errorMessage += id + "\n";
			} catch (Exception e) {
				errorMessage += id + ": " + e.getMessage() + "\n";
			}
		}
		// Failed ids get no placeholder in the returned array.
		return removed.isEmpty() ? null : removed.toArray(new String[0]);
	}
}
