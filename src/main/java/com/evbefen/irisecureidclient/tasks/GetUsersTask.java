package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.UserCriteria;
import com.evbefen.irisecureid.facade.UserRole;
import com.evbefen.irisecureidclient.MainScreenActivity;

/**
 * Gets the users of a page (argument 1, a UserCriteria; none for all of them).
 * A manager or an operator gets only the logged-in user (argument 0).
 * Returns ExtendedUserInfo[], or null when there is none.
 */
public class GetUsersTask extends BaseServiceTask {
	public static final int GET_USERS_REQUEST_CODE = 21;

	public GetUsersTask(String title, FragmentManager fragmentManager, TaskCallback callback) {
		super(title, fragmentManager, callback, GET_USERS_REQUEST_CODE);
	}

	@Override
	protected Object runTask(Object... params) throws Exception {
		if (isCancelled())
			return null;
		IriSecureIdAdapter service = ServiceHolder.getService();
		if (service == null)
			throw new TaskException("Service unavailable.");
		// params[0] is required for every role, even when only the criteria are used.
		String username = (String) params[0];
		UserCriteria criteria = params.length > 1 ? (UserCriteria) params[1] : null;
		if (isCancelled())
			return null;
		beginTask();
		// Read from MainScreenActivity, so it is the role of the logged-in user.
		UserRole role = MainScreenActivity.getUserRole();
		ExtendedUserInfo[] users;
		if (role == UserRole.ROLE_MANAGER || role == UserRole.ROLE_OPERATOR)
			users = new ExtendedUserInfo[] { service.getUser(username) };
		else
			users = service.listUsers(criteria);
		// An empty list is returned as null, which the callback sees the same way as a failure.
		return users.length > 0 ? users : null;
	}
}
