/*
 * Checks a base URL by calling init on a new IriSecureIdAdapter and returning what init returns.
 * It leaves ServiceHolder untouched.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;

public class ValidateTask extends BaseServiceTask {
	public static final int STATUS_NONE = -1;
	public static final int STATUS_INVALID = 0;
	public static final int STATUS_VALID = 1;

	public ValidateTask(String title, FragmentManager fragmentManager,
			TaskCallback callback) {
		// STATUS_NONE, which is -1, goes to the base class in the slot where UnenrollTask passes
		// its request code.
		super(title, fragmentManager, callback, STATUS_NONE);
	}

	@Override
	protected Object runTask(Object... params) {
		Object result = null;
		if (isCancelled())
			result = null;
		else {
			// params[0] must be the base URL string. A cancelled task returns null without calling
			// init.
			String baseUrl = (String) params[0];
			IriSecureIdAdapter service = new IriSecureIdAdapter();
			if (isCancelled())
				result = null;
			else {
				beginTask();
				result = service.init(baseUrl);
			}
		}

		return result;
	}
}
