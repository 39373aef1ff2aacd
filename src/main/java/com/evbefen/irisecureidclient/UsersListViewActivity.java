/*
 * Paged list version of the user screen, built on ListViewActivity with a UserAdapter and a
 * PagingScrollListener. Pages are fetched by GetUsersTask with a UserCriteria, from onCreate,
 * onRefresh and the onLoadPage paging hook, and onResultWithData appends the results. The
 * listener's loaded count is corrected for items already present and for deletions. Add and edit
 * go through separate activities using ClientUtils intent helpers, and their results update the
 * adapter's items in onActivityResult. Whether the delete confirmation is showing survives
 * recreation through the saved instance state.
 */
package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureid.facade.UserCriteria;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureid.facade.UserRole;
import com.evbefen.irisecureidclient.adapter.UserAdapter;
import com.evbefen.irisecureidclient.adapter.PagingScrollListener;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.GetUsersTask;

import java.util.Arrays;
import java.util.List;

public class UsersListViewActivity extends ListViewActivity {
	private static final int REQUEST_EDIT_USER = 0;
	private static final int REQUEST_ADD_USER = 1;

	private static final String EXTRA_CONFIRM_DELETE_SHOWING = "confirm_delete_showing";

	boolean deleteConfirmShowing = false;

	private AlertDialog deleteDialog;

	public UsersListViewActivity() {}

	/**
	 * The role id is turned into a UserCriteria by ClientUtils and passed to the task after the
	 * session value. The task is registered before execute so its result can be matched by id.
	 */
	private void loadUsersByCriteria(int role_id) 
	{
		UserCriteria criteria = ClientUtils.userCriteria(role_id);
		BaseServiceTask task = new GetUsersTask(getResources().getString(R.string.title_get_user), getFragmentManager(), this);
		addTask(task, false);
		task.execute(MainScreenActivity.validateSession(), criteria);
	}
	
	/**
	 * Unlike the table version, both the manager and operator roles lose the add and delete
	 * buttons; with no known role nothing is hidden.
	 */
	private void hideManagerControls() {
		UserRole userRole = MainScreenActivity.getUserRole();
		if (userRole == null) {
			return;
		}
		if (userRole == UserRole.ROLE_MANAGER || userRole == UserRole.ROLE_OPERATOR) {
			addButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
	}
	
	private void showDeleteConfirmation() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
		.setTitle(getResources().getString(R.string.txt_information))
		.setMessage(getResources().getString(R.string.msg_ask_remove_user))
		.setPositiveButton(getResources().getString(R.string.button_yes), new UsersDeleteListener(this))
		.setNegativeButton(getResources().getString(R.string.button_cancel), new UsersCancelListener(this));

		deleteDialog = builder.create();
		deleteDialog.setOnDismissListener(new UsersListDismissListener(this));
		deleteDialog.show();
		deleteConfirmShowing = true;
	}

	@Override
	public void onLoadPage(int role_id) 
	{
		loadUsersByCriteria(role_id);
	}

	@Override
	public boolean onResult(long taskId) 
	{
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
	public boolean onResultWithData(long taskId, Object result)
	{
		boolean handled = false;
		if (super.onResultWithData(taskId, result)) 
		{
			handled = true;
		}
		else 
		{
			BaseServiceTask task = findTaskById(taskId);
			if(task != null)
			{
				switch (task.getTaskCode()) 
				{
				case 21: // get users
					if (result == null)
					{
						if (task.getErrorMessage() != null && !task.getErrorMessage().equals(""))
						{
							showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_get_user_failed) + "\n" + task.getErrorMessage());
						}
						else 
						{
							Toast.makeText(this, getResources().getString(R.string.msg_no_user), Toast.LENGTH_SHORT).show();
						}
					} 
					else 
					{
						List<ExtendedUserInfo> userItems = Arrays.asList((ExtendedUserInfo[]) result);
						// Items already in the list are subtracted from the loaded count before
						// appending. For example, a loaded count of 40 with 20 returned, 5 of them
						// already present, becomes 35.
						int existCounter = countExisting(userItems);
						scrollListener.setLoadedCount(scrollListener.getLoadedCount() - existCounter);
						addItems(userItems);
						if (MainScreenActivity.getUserRole() == UserRole.ROLE_OPERATOR ||  MainScreenActivity.getUserRole() == UserRole.ROLE_MANAGER)
						{
							scrollListener.setLoadedCount(2);
						}
					}
					
					resetClickGuard();
					removeTaskById(taskId);
					handled = true;
					break;
				case 22: // remove users
					if (result != null) 
					{
						String[] array = (String[])result;
						boolean empty = false;
						int removeCounter = 0;
						// Stops at the first null or empty id. Only ids that removeItemById
						// actually removed are counted, so ["a","b"] with only a present lowers
						// the loaded count by 1.
						for (int i = 0; i < array.length; i++) 
						{
							if (array[i] == null || array[i].length() <= 0) 
							{
								empty = true;
								break;
							}
							if (removeItemById(array[i]) == true)
							{
								removeCounter++;
							}
						}
						
						scrollListener.setLoadedCount(scrollListener.getLoadedCount() - removeCounter);
						
						if (empty) 
						{
							showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_delete_user_failed_partial) + "\n" + task.getErrorMessage());
						}
						else 
						{
							Toast.makeText(this, getResources().getString(R.string.msg_delete_user_success), Toast.LENGTH_SHORT).show();
						}
					}
					else 
					{
						showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_delete_user_failed) + "\n" + task.getErrorMessage());
					}
					clearSelection();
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
	protected void onAdd() 
	{
		Intent i = new Intent(this, UserAddTabActivity.class);
		startActivityForResult(i, REQUEST_ADD_USER);
		resetClickGuard();
	}

	@Override
	protected void onEdit() 
	{
		// Only the first selected id is edited; the item is looked up in the adapter, not in a
		// separate map.
		List<String> uids = getSelectedIds();
		if (uids.size() > 0) 
		{
			Intent i = new Intent(this, UserEditTabActivity.class);
			ExtendedUserInfo userInfo = (ExtendedUserInfo)findItem(uids.get(0));
			ClientUtils.writeUserToIntent(this, userInfo, i);
			startActivityForResult(i, REQUEST_EDIT_USER);

			resetClickGuard();
		}
	}

	@Override
	protected void onRefresh() 
	{
		loadUsersByCriteria(0);
	}

	@Override
	protected void onDelete() 
	{
		showDeleteConfirmation();
	}

	@Override
	protected void setupViews() 
	{
		// Built from the same user_row layout as the items so the header columns match. The
		// container views are null-checked because the code allows the layout not to have them.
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
		
		View username = row.findViewById(R.id.username_container);
		if (username != null)
		{
			username.setBackgroundResource(R.drawable.border_header_bg);
		}
		
		View userrole = row.findViewById(R.id.role_container);
		if (userrole != null)
		{
			userrole.setBackgroundResource(R.drawable.border_header_bg);
		}
		
		View irisnumber = row.findViewById(R.id.number_iris_container);
		if (irisnumber != null)
		{
			irisnumber.setBackgroundResource(R.drawable.border_header_bg);
		}
		
		View available = row.findViewById(R.id.status_container);
		if (available != null)
		{
			available.setBackgroundResource(R.drawable.border_header_bg);
		}
		headerTable.addView(row);
	}

	@Override
	protected void onCancelClicked()
	{
		resetClickGuard();
		finish();
	}

	@Override
	protected void loadData() 
	{
		// Creates the adapter that addItems, findItem, updateItem and removeItemById work through.
		adapter = new UserAdapter(this);
	}
	
	@Override
	protected void onListReady() 
	{
		// Page size and the maximum count both come from ClientUtils.
		scrollListener = new PagingScrollListener(ClientUtils.getUserPageSize(), ClientUtils.getMaxUsers());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Handled results return early, so the superclass sees only other request codes and non-OK
		// results.
		switch (requestCode) 
		{
		case REQUEST_EDIT_USER:
			if (resultCode == RESULT_OK) 
			{
				ExtendedUserInfo userInfo = new ExtendedUserInfo();
				userInfo.setUserInfo(new UserInfo());
				userInfo.setIrisInfo(new IrisInfo());
				ClientUtils.readUserFromIntent(this, data, userInfo);
				if (!updateItem(userInfo)) 
				{
					Log.e("IriSecureIdClient", "UsersActivty: unable to update row from Edit with Username " + userInfo.getUserInfo().getUserName());
				}
				clearSelection();
				return;
			}
			break;
		case REQUEST_ADD_USER:
			if (resultCode == RESULT_OK) 
			{
				final ExtendedUserInfo userInfo = new ExtendedUserInfo();
				userInfo.setUserInfo(new UserInfo());
				userInfo.setIrisInfo(new IrisInfo());
				ClientUtils.readUserFromIntent(this, data, userInfo);
				// Duplicate usernames are not added; the user is asked whether to refresh instead.
				if (containsItemId(userInfo.getUserInfo().getUserName())) 
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					AlertDialog dialog;

					builder
					.setIcon(R.drawable.ic_menu_notifications)
					.setTitle(getResources().getString(R.string.txt_information))
					.setMessage(String.format(getResources().getString(R.string.msg_ask_refresh), userInfo.getUserInfo().getUserName()))
					.setPositiveButton(getResources().getString(R.string.button_yes), new ListViewConfirmClickListener(this))
					.setNegativeButton(getResources().getString(R.string.button_no), new ListViewNoOpClickListener(this));

					dialog = builder.create();
					dialog.show();
				}
				else 
				{
					addItem(userInfo);
				}
				return;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		hideManagerControls();
		// Fetches only on a fresh start; a recreated activity does not refetch here.
		if (savedInstanceState == null) 
		{
			loadUsersByCriteria(0);
		}
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();

		// Dismissed so the dialog's window does not outlive the activity.
		if (deleteDialog != null) 
		{
			deleteDialog.dismiss();
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Reopens the delete confirmation if the saved flag says it was showing.
		if (savedInstanceState.getBoolean(EXTRA_CONFIRM_DELETE_SHOWING)) 
		{
			showDeleteConfirmation();
		}       
	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);

		outState.putBoolean(EXTRA_CONFIRM_DELETE_SHOWING, deleteConfirmShowing);
	}
}
