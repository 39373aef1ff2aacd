/*
 * Lists the service's users in a table, with header, add, edit, delete and refresh actions wired
 * in through the AbstractTableActivity hooks. loadUsers starts a GetUsersTask, and the result
 * comes back through onResultWithData. That handler rebuilds the rows and refills dataMap, keyed
 * by username, which is also each row's tag; edit, update and duplicate checks all depend on that
 * shared key. Add and edit happen in separate activities that exchange user data through the
 * intent extras defined here, and onActivityResult merges their results back into dataMap and the
 * table. Whether the delete dialog is showing is saved with the instance state so it can be
 * reopened after recreation.
 */
package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureid.facade.UserRole;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.GetUsersTask;

import java.util.List;

public class UsersActivity extends AbstractTableActivity {
	private static final int REQUEST_EDIT_USER = 0;
	private static final int REQUEST_ADD_USER = 1;
	/**
	 * Bundle key that records whether the delete confirmation was open, so onRestoreInstanceState
	 * can show it again.
	 */
	private static final String EXTRA_CONFIRM_DELETE_SHOWING = "confirm_delete_showing";

	/**
	 * Intent extra keys shared by fillUserInfoFromIntent and putUserInfoToIntent; both sides must
	 * use the same key for each field.
	 */
	public static final String EXTRA_CUSTOMER_ID = "customer_id";
	public static final String EXTRA_USERNAME = "username";
	public static final String EXTRA_PASSWORD = "password";
	public static final String EXTRA_ROLE = "role";
	public static final String EXTRA_STATUS = "status";
	public static final String EXTRA_NUMBER_IRIS_LEFT = "number_iris_left";
	public static final String EXTRA_NUMBER_IRIS_RIGHT = "number_iris_right";
	public static final String EXTRA_NUMBER_IRIS_UNKNOWN = "number_iris_unknown";
	public static final String EXTRA_ROW_VERSION = "row_version";

	/**
	 * Set to true by showDeleteConfirmation and saved by onSaveInstanceState.
	 */
	boolean deleteConfirmShowing = false;

	private AlertDialog deleteDialog;

	public UsersActivity() {}

	/**
	 * Inverse of putUserInfoToIntent. Role and status arrive as display labels and are parsed back
	 * with ClientUtils, so the label and parse helpers must agree. Missing iris counts and row
	 * version become 0. userInfo must already hold non-null UserInfo and IrisInfo objects, which
	 * onActivityResult creates before calling.
	 */
	public static void fillUserInfoFromIntent(Context context, Intent i, ExtendedUserInfo userInfo) {
		userInfo.getUserInfo().setCustomerId(i.getStringExtra(EXTRA_CUSTOMER_ID));
		userInfo.getUserInfo().setUserName(i.getStringExtra(EXTRA_USERNAME));
		userInfo.getUserInfo().setPassword(i.getStringExtra(EXTRA_PASSWORD));
		userInfo.getUserInfo().setRole(ClientUtils.parseUserRole(context, i.getStringExtra(EXTRA_ROLE)));
		userInfo.getUserInfo().setEnable(ClientUtils.parseEnabled(context, i.getStringExtra(EXTRA_STATUS)));
		userInfo.getIrisInfo().setLeftIrisTemplateCount(i.getIntExtra(EXTRA_NUMBER_IRIS_LEFT, 0));
		userInfo.getIrisInfo().setRightIrisTemplateCount(i.getIntExtra(EXTRA_NUMBER_IRIS_RIGHT, 0));
		userInfo.getIrisInfo().setUnknownIrisTemplateCount(i.getIntExtra(EXTRA_NUMBER_IRIS_UNKNOWN, 0));
		userInfo.getUserInfo().setRowVersion(i.getIntExtra(EXTRA_ROW_VERSION, 0));
	}

	/**
	 * Role and status are written as localized labels through roleLabel and enableLabel, not as
	 * raw values; the receiving side turns them back with fillUserInfoFromIntent.
	 */
	public static void putUserInfoToIntent(Context context, ExtendedUserInfo userInfo, Intent i) {
		i.putExtra(EXTRA_CUSTOMER_ID, userInfo.getUserInfo().getCustomerId());
		i.putExtra(EXTRA_USERNAME, userInfo.getUserInfo().getUserName());
		i.putExtra(EXTRA_PASSWORD, userInfo.getUserInfo().getPassword());
		i.putExtra(EXTRA_ROLE, ClientUtils.roleLabel(context, userInfo.getUserInfo().getRole()));
		i.putExtra(EXTRA_STATUS, ClientUtils.enableLabel(context, userInfo.getUserInfo().isEnable()));
		i.putExtra(EXTRA_NUMBER_IRIS_LEFT, userInfo.getIrisInfo().getLeftIrisTemplateCount());
		i.putExtra(EXTRA_NUMBER_IRIS_RIGHT, userInfo.getIrisInfo().getRightIrisTemplateCount());
		i.putExtra(EXTRA_NUMBER_IRIS_UNKNOWN, userInfo.getIrisInfo().getUnknownIrisTemplateCount());
		i.putExtra(EXTRA_ROW_VERSION, userInfo.getUserInfo().getRowVersion());
	}

	/**
	 * With no known role the method returns early and every control stays visible; only the
	 * manager role loses the add and delete buttons here.
	 */
	private void hideManagerControls() {
		UserRole userRole = MainScreenActivity.getUserRole();
		if (userRole == null) {
			return;
		}
		if (userRole == UserRole.ROLE_MANAGER) {
			addButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The task is registered before execute so onResult and onResultWithData can find it by id
	 * when it finishes.
	 */
	final void loadUsers() {
		BaseServiceTask task = new GetUsersTask(getResources().getString(R.string.title_get_user), getFragmentManager(), this);
		addTask(task, false);
		task.execute(MainScreenActivity.validateSession());
	}

	/**
	 * The positive and negative buttons and the dismiss handling are delegated to separate
	 * listener classes given this activity. The dialog is kept in deleteDialog so onDestroy can
	 * dismiss it.
	 */
	private void showDeleteConfirmation() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
		.setTitle(getResources().getString(R.string.txt_information))
		.setMessage(getResources().getString(R.string.msg_ask_remove_user))
		.setPositiveButton(getResources().getString(R.string.button_yes), new DeleteUserClickListener(this))
		.setNegativeButton(getResources().getString(R.string.button_cancel), new UsersCancelClickListener(this));

		deleteDialog = builder.create();
		deleteDialog.setOnDismissListener(new UsersDismissListener(this));
		deleteDialog.show();
		deleteConfirmShowing = true;
	}

	/**
	 * Inflates without attaching (false) and then adds the row explicitly. The username tag ties
	 * the row to its dataMap entry and lets updateUserRow and the selection logic find it. The
	 * status cell shows the raw boolean ("true"/"false"), not the enableLabel text used in
	 * intents.
	 */
	protected void addUserRow(ExtendedUserInfo userInfo) {
		View row = LayoutInflater.from(this).inflate(R.layout.user_row, contentTable, false);
		TextView upn = (TextView) row.findViewById(R.id.txt_username);
		TextView role = (TextView) row.findViewById(R.id.txt_role);
		TextView numberIris = (TextView) row.findViewById(R.id.txt_number_iris);
		TextView status = (TextView) row.findViewById(R.id.txt_enable);

		upn.setText(userInfo.getUserInfo().getUserName());
		role.setText(ClientUtils.roleLabel(this, userInfo.getUserInfo().getRole()));
		numberIris.setText(String.valueOf(ClientUtils.totalIrisTemplateCount(userInfo.getIrisInfo())));
		status.setText(String.valueOf(userInfo.getUserInfo().isEnable()));

		row.setTag(userInfo.getUserInfo().getUserName());
		row.setOnClickListener(rowClickListener);

		contentTable.addView(row);
	}

	/**
	 * When the superclass does not handle the result, the task is still dropped and the click
	 * guard reset, but false is returned.
	 */
	@Override
	public boolean onResult(long taskId) {
		boolean handled = false;
		if (super.onResult(taskId)){
			handled = true;
		}
		else{
			BaseServiceTask task = findTaskById(taskId);
			if (task != null){
				removeTask(task);
				resetClickGuard();
			}
		}
		return handled;

	}
	@Override
	public boolean onResultWithData(long taskId, Object result) {
		boolean handled = false;
		if (super.onResultWithData(taskId, result)) {
			handled = true;
		}
		else {
			BaseServiceTask task = findTaskById(taskId);
			if(task != null) {
				switch (task.getTaskCode()) {
				case 21: // get users
					// The table and map are cleared even when the fetch fails, so a failed refresh
					// leaves an empty list.
					contentTable.removeAllViews();
					dataMap.clear();
					if (result == null) {
						// A null result with an error message means failure and opens a dialog; a
						// null result without one is treated as no users and only shows a toast.
						if (task.getErrorMessage() != null && !task.getErrorMessage().equals("")) {
							showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_get_user_failed) + "\n" + task.getErrorMessage());
						}
						else {
							Toast.makeText(this, getResources().getString(R.string.msg_no_user), Toast.LENGTH_SHORT).show();
						}
					} 
					else {

						ExtendedUserInfo[] array = (ExtendedUserInfo[]) result;
						// If two entries share a username, both get rows, but the later one
						// replaces the earlier in dataMap.
						for (ExtendedUserInfo userInfo: array) {
							addUserRow(userInfo);
							dataMap.put(userInfo.getUserInfo().getUserName(), userInfo);
						}
						clearSelection();
					}
					resetClickGuard();
					removeTaskById(taskId);
					handled = true;
					break;
				case 22: // remove users
					if (result != null) {
						String[] array = (String[])result;
						boolean empty = false;
						// Deletion stops at the first null or empty name, and names before it have
						// already been removed. For example, ["a","","b"] removes row a, breaks,
						// shows the partial-failure dialog, and leaves b in the table.
						for (int i = 0; i < array.length; i++) {
							if (array[i] == null || array[i].length() <= 0) {
								empty = true;
								break;
							}
							removeRow(array[i]);
						}
						if (empty) {
							showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_delete_user_failed_partial) + "\n" + task.getErrorMessage());
						}
						else {
							Toast.makeText(this, getResources().getString(R.string.msg_delete_user_success), Toast.LENGTH_SHORT).show();
						}
					}
					else {
						showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_delete_user_failed) + "\n" + task.getErrorMessage());
					}
					// Selection, click guard and task are reset on every remove outcome so the
					// next action starts clean.
					clearSelection();
					resetClickGuard();
					removeTaskById(taskId);
					handled = true;

					break;
				// Other task codes are only cleaned up, but they still count as handled.
				default:
					resetClickGuard();
					removeTaskById(taskId);
					handled = true;
					break;
				}
			}
		}
		return handled;
	}

	@Override
	protected boolean validateEntry(Object obj) {
		ExtendedUserInfo userInfo = (ExtendedUserInfo)obj;
		return updateUserRow(userInfo);
	}

	@Override
	protected void addRow(Object obj) {
		ExtendedUserInfo userInfo = (ExtendedUserInfo)obj;
		addUserRow(userInfo);
	}

	/**
	 * Scans every child row and rewrites every row whose tag equals the username, returning true
	 * if at least one matched. username must be non-null because equals is called on it, and every
	 * child must be a TableRow or the cast fails.
	 */
	protected boolean updateUserRow(ExtendedUserInfo userInfo) {
		String username = userInfo.getUserInfo().getUserName();
		if (contentTable != null) {
			boolean done = false;
			for (int i=0; i<contentTable.getChildCount(); i++) {
				TableRow row = (TableRow)contentTable.getChildAt(i);
				if (row != null && username.equals((String)row.getTag())) {
					TextView upn = (TextView)row.findViewById(R.id.txt_username);
					TextView role = (TextView)row.findViewById(R.id.txt_role);
					TextView numberIris = (TextView) row.findViewById(R.id.txt_number_iris);
					TextView status = (TextView) row.findViewById(R.id.txt_enable);
					upn.setText(userInfo.getUserInfo().getUserName());
					role.setText(ClientUtils.roleLabel(this, userInfo.getUserInfo().getRole()));
					numberIris.setText(String.valueOf(ClientUtils.totalIrisTemplateCount(userInfo.getIrisInfo())));
					status.setText(String.valueOf(userInfo.getUserInfo().isEnable()));

					done = true;
				}
			}
			return done;
		}
		else {
			return false;
		}
	}

	@Override
	protected void onAdd() {
		Intent i = new Intent(this, UserAddTabActivity.class);
		startActivityForResult(i, REQUEST_ADD_USER);
		resetClickGuard();
	}

	@Override
	protected void onEdit() {
		// Only the first selected user is edited; with no selection nothing happens.
		List<String> uids = getSelectedTags();
		if (uids.size() > 0) {
			Intent i = new Intent(this, UserEditTabActivity.class);
			ExtendedUserInfo userInfo = (ExtendedUserInfo) dataMap.get(uids.get(0));
			putUserInfoToIntent(this, userInfo, i);
			startActivityForResult(i, REQUEST_EDIT_USER);

			resetClickGuard();
		}
	}

	@Override
	protected void setupViews() {
		// The header uses the same user_row layout as data rows so the columns line up; it is
		// bolded and filled with column titles instead of user data.
		View row = LayoutInflater.from(this).inflate(R.layout.user_row, headerTable, false);
		TextView upn = (TextView) row.findViewById(R.id.txt_username);
		TextView role = (TextView) row.findViewById(R.id.txt_role);
		TextView numberIris = (TextView) row.findViewById(R.id.txt_number_iris);
		TextView status = (TextView) row.findViewById(R.id.txt_enable);
		upn.setTypeface(null, Typeface.BOLD);
		role.setTypeface(null, Typeface.BOLD);
		numberIris.setTypeface(null, Typeface.BOLD);
		status.setTypeface(null, Typeface.BOLD);

		upn.setText(getResources().getString(R.string.txt_username));
		role.setText(getResources().getString(R.string.txt_role));
		numberIris.setText(getResources().getString(R.string.txt_number_iris));
		status.setText(getResources().getString(R.string.txt_enable));
		headerTable.addView(row);
	}

	@Override
	protected void onRefresh() {
		loadUsers();
	}

	@Override
	protected void onDelete() {
		showDeleteConfirmation();
	}

	@Override
	protected void onCancel() {
		resetClickGuard();
		// The click guard is reset before finishing so a late callback does not find it still set.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK is ignored for both requests.
		switch (requestCode) {
		case REQUEST_EDIT_USER:
			if (resultCode == RESULT_OK) {
				ExtendedUserInfo userInfo = new ExtendedUserInfo();
				userInfo.setUserInfo(new UserInfo());
				userInfo.setIrisInfo(new IrisInfo());
				fillUserInfoFromIntent(this, data, userInfo);
				// The edited user replaces its dataMap entry before the row is refreshed. A failed
				// row update is only logged.
				dataMap.put(userInfo.getUserInfo().getUserName(), userInfo);
				if (!updateUserRow(userInfo)) {
					Log.e("IriSecureIdClient", "UsersActivty: unable to update row from Edit with Username " + userInfo.getUserInfo().getUserName());
				}
				clearSelection();
			}
			break;
		case REQUEST_ADD_USER:
			if (resultCode == RESULT_OK) {
				final ExtendedUserInfo userInfo = new ExtendedUserInfo();
				userInfo.setUserInfo(new UserInfo());
				userInfo.setIrisInfo(new IrisInfo());
				fillUserInfoFromIntent(this, data, userInfo);
				// An added username that is already listed is not inserted again; the user is
				// asked whether to refresh instead, with the username formatted into the message.
				if (dataMap.containsKey(userInfo.getUserInfo().getUserName())) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					AlertDialog dialog;

					builder
					.setIcon(R.drawable.ic_menu_notifications)
					.setTitle(getResources().getString(R.string.txt_information))
					.setMessage(String.format(getResources().getString(R.string.msg_ask_refresh), userInfo.getUserInfo().getUserName()))
					.setPositiveButton(getResources().getString(R.string.button_yes), new UsersRetryClickListener(this))
					.setNegativeButton(getResources().getString(R.string.button_no), new UsersNoOpClickListener(this));

					dialog = builder.create();
					dialog.show();
				}
				else {
					dataMap.put(userInfo.getUserInfo().getUserName(), userInfo);
					addUserRow(userInfo);
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideManagerControls();
		// Users are fetched only on a fresh start, so recreating the activity starts no second
		// fetch here.
		if (savedInstanceState == null) {
			loadUsers();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Dismissing here keeps the dialog's window from outliving the activity.
		if (deleteDialog != null) {
			deleteDialog.dismiss();
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reopens the confirmation if it was showing when the state was saved.
		if (savedInstanceState.getBoolean(EXTRA_CONFIRM_DELETE_SHOWING)) {
			showDeleteConfirmation();
		}       
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean(EXTRA_CONFIRM_DELETE_SHOWING, deleteConfirmShowing);
	}
}
