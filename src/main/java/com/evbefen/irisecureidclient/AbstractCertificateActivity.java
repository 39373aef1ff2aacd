/*
 * Builds two tabs and registers six buttons with a ButtonHelper click guard; on creation it starts
 * loading page 0 of the devices. Work runs in tasks that report back to onResult or
 * onResultWithData by their start-time id. The device load is held apart in loadTask, while the
 * other tasks are kept with addTask and found again with findTask. Most paths that finish a user
 * action, whether it succeeded, failed or was dismissed, end with resetClickGuard. Whether the
 * remove confirmation was showing is saved, and the confirmation is shown again on restore.
 */
package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureidclient.filebrowser.CertificateUtils;
import com.evbefen.irisecureidclient.filebrowser.FileBrowserFragment;
import com.evbefen.irisecureidclient.filebrowser.FileSelectionListener;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.BaseTask;
import com.evbefen.irisecureidclient.tasks.UpdateCustomerCertTask;
import com.evbefen.irisecureidclient.tasks.LoadDeviceTask;
import com.evbefen.irisecureidclient.tasks.RemoveDevicesTask;

import java.util.List;

/**
 * The security screen: the customer certificate (a PKCS#12 file and its
 * password, uploaded to the service) and the devices registered with the
 * service, added, edited and removed. The variants show the devices in a
 * table or a list view and hand their own listeners to the buttons and dialogs.
 */
public abstract class AbstractCertificateActivity extends AbstractTabActivity implements ActionCallback,
		DeviceCertCallback, FileSelectionListener {

	/**
	 * Tab tags; updateButtons compares currentTabTag with TAB_DEVICE_CERT to choose which buttons
	 * to show.
	 */
	static final String TAB_USER_CERT = "user_certificate";
	static final String TAB_DEVICE_CERT = "device_certificate";
	/**
	 * Fragment tags let onCreate find a file browser or device dialog still held by the fragment
	 * manager and hand it this activity as callback.
	 */
	private static final String FILE_BROWSER_TAG = "file_browser";
	private static final String DEVICE_DIALOG_TAG = "device_dialog";
	/**
	 * Bundle key under which confirmDeleteShowing is saved and read back in
	 * onRestoreInstanceState.
	 */
	private static final String KEY_CONFIRM_DELETE_SHOWING = "confirm_delete_showing";

	ButtonHelper buttonHelper = new ButtonHelper(this);
	/**
	 * Set when the remove confirmation is shown; this class only ever sets it to true.
	 */
	boolean confirmDeleteShowing;

	Button addButton;
	Button cancelButton;
	Button deleteButton;
	Button editButton;
	Button refreshButton;
	Button browseButton;
	EditText filePathEdit;
	private EditText passwordEdit;
	/**
	 * Kept so onDestroy can dismiss the confirmation along with the activity.
	 */
	private AlertDialog deleteDialog;

	/**
	 * The running device load. It is not among the addTask tasks; the result callbacks match it by
	 * start time and then clear it.
	 */
	private BaseServiceTask loadTask;

	/** Inflates the devices tab. */
	abstract View createDeviceView(LayoutInflater inflater);

	/** Hands the variant's listeners to the buttons and the file path field. */
	abstract void setButtonListeners();

	/** The ids of the selected devices. */
	abstract List getSelectedDeviceIds();

	/**
	 * Looks up a device by one of the ids from getSelectedDeviceIds; showEditDeviceDialog hands
	 * the result to DeviceCertAddFragment.toBundle.
	 */
	abstract DeviceInfo findDevice(Object id);

	/** Shows the devices of a page loaded from the service; null when there are none. */
	abstract void showDevices(DeviceInfo[] list);

	/**
	 * Called with the String[] a finished RemoveDevicesTask returns; afterwards any device still
	 * selected is reported as a partial failure.
	 */
	abstract void removeDevices(String[] ids);

	/** Asks whether the selected devices are to be removed. */
	abstract void showRemoveDialog();

	/**
	 * Inflates the customer certificate view and keeps its path field, password field and browse
	 * button. onCreate calls browseButton.getId() right after super.onCreate, so these must be set
	 * by then.
	 */
	@Override
	protected void onCreateTabs(Bundle savedInstanceState) {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		LayoutInflater inflater = LayoutInflater.from(this);
		View customerView = inflater.inflate(R.layout.customer_cert, null);
		filePathEdit = (EditText) customerView.findViewById(R.id.edit_browse);
		passwordEdit = (EditText) customerView.findViewById(R.id.edit_pswd);
		browseButton = (Button) customerView.findViewById(R.id.button_browse);
		// The variant supplies the devices view, inflated before either tab is added.
		View deviceView = createDeviceView(inflater);

		addTab(customerView, TAB_USER_CERT, getResources().getString(R.string.tab_user_cert));
		addTab(deviceView, TAB_DEVICE_CERT, getResources().getString(R.string.tab_device_cert));
	}

	/**
	 * tabHost and browseButton are used right after super.onCreate, so both must exist by then.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHost.setOnTabChangedListener(this);
		addButton = (Button) findViewById(R.id.button1);
		cancelButton = (Button) findViewById(R.id.button2);
		deleteButton = (Button) findViewById(R.id.button3);
		editButton = (Button) findViewById(R.id.button4);
		refreshButton = (Button) findViewById(R.id.button5);
		// addButton's text is left to updateButtons, which switches it between add and update by
		// tab.
		cancelButton.setText(getResources().getString(R.string.button_cancel));
		deleteButton.setText(getResources().getString(R.string.button_delete));
		editButton.setText(getResources().getString(R.string.button_edit));
		refreshButton.setText(getResources().getString(R.string.button_refresh));

		// Each id is registered with the click guard before the variant attaches its listeners.
		for (Button button : new Button[] { addButton, cancelButton, deleteButton, editButton, refreshButton, browseButton })
			buttonHelper.register(button.getId());
		setButtonListeners();

		// Re-attaches this activity as callback to a file browser or device dialog found by tag,
		// as after recreation.
		FileBrowserFragment fileBrowser = (FileBrowserFragment) getSupportFragmentManager().findFragmentByTag(FILE_BROWSER_TAG);
		if (fileBrowser != null)
			fileBrowser.setCallback(this);
		DeviceCertAddFragment deviceDialog = (DeviceCertAddFragment) getSupportFragmentManager().findFragmentByTag(DEVICE_DIALOG_TAG);
		if (deviceDialog != null)
			deviceDialog.setCallback(this);
		// The buttons first reflect the current tab, then page 0 of the devices is requested.
		updateButtons();
		fetchDevice(0);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The saved flag brings the confirmation back, built with the listeners from the variant's
		// showRemoveDialog().
		if (savedInstanceState.getBoolean(KEY_CONFIRM_DELETE_SHOWING))
			showRemoveDialog();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_CONFIRM_DELETE_SHOWING, confirmDeleteShowing);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The confirmation's window belongs to this activity, so it is dismissed here.
		if (deleteDialog != null)
			deleteDialog.dismiss();
	}

	@Override
	public void onTabChanged(String key) {
		super.onTabChanged(key);
		updateButtons();
	}

	/** Enables the buttons that apply to the current tab and selection. */
	void updateButtons() {
		boolean devicesTab = TAB_DEVICE_CERT.equals(currentTabTag);
		// For example, with two devices selected on the devices tab, delete is enabled and edit
		// disabled. On the customer tab, delete, edit and refresh are hidden and the add button
		// reads update.
		int selected = getSelectedDeviceIds().size();
		addButton.setText(getResources().getString(devicesTab ? R.string.button_add : R.string.button_update));
		int visibility = devicesTab ? View.VISIBLE : View.GONE;
		deleteButton.setVisibility(visibility);
		editButton.setVisibility(visibility);
		refreshButton.setVisibility(visibility);
		deleteButton.setEnabled(selected > 0);
		editButton.setEnabled(selected == 1);
	}

	final void fetchDevice(int page) {
		// The new task becomes loadTask, so only its result, matched by start time, is treated as
		// the device list.
		loadTask = new LoadDeviceTask(getResources().getString(R.string.title_get_device), getFragmentManager(), this);
		// ClientUtils.deviceCriteria builds the request for the given page.
		loadTask.execute(ClientUtils.deviceCriteria(page));
	}

	private void showDeviceDialog(DeviceCertAddFragment dialog) {
		// The callback is set before show so the dialog can report back to this activity.
		dialog.setCallback(this);
		dialog.show(getSupportFragmentManager(), DEVICE_DIALOG_TAG);
	}

	final void showAddDeviceDialog() {
		showDeviceDialog(new AddDeviceCertFragment());
	}

	final void showEditDeviceDialog() {
		List ids = getSelectedDeviceIds();
		// Editing needs exactly one selected device. Otherwise the guard is released at once,
		// since no dialog will be dismissed to release it.
		if (ids.size() != 1) {
			resetClickGuard();
			return;
		}
		DeviceEditFragment dialog = new DeviceEditFragment();
		// The device's data goes in as fragment arguments, which Android keeps when it recreates
		// the fragment.
		dialog.setArguments(DeviceCertAddFragment.toBundle(findDevice(ids.get(0))));
		showDeviceDialog(dialog);
	}

	final void showRemoveDialog(DialogInterface.OnClickListener removeListener, DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnDismissListener dismissListener) {
		// Held in deleteDialog so onDestroy can dismiss it. The variant's listeners decide what
		// yes, cancel and dismissal do.
		deleteDialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_menu_notifications)
				.setTitle(getResources().getString(R.string.txt_information))
				.setMessage(getResources().getString(R.string.msg_ask_remove_device))
				.setPositiveButton(getResources().getString(R.string.button_yes), removeListener)
				.setNegativeButton(getResources().getString(R.string.button_cancel), cancelListener)
				.create();
		deleteDialog.setOnDismissListener(dismissListener);
		deleteDialog.show();
		// Set only after show(), so a state save while the dialog is up restores it.
		confirmDeleteShowing = true;
	}

	/** Asks whether the devices are to be loaded again, a device with the id being listed already. */
	final void showRefreshDialog(String deviceId, DialogInterface.OnClickListener refreshListener,
			DialogInterface.OnClickListener cancelListener) {
		// deviceId fills the format placeholder of the message.
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_menu_notifications)
				.setTitle(getResources().getString(R.string.txt_information))
				.setMessage(String.format(getResources().getString(R.string.msg_ask_refresh), deviceId))
				.setPositiveButton(getResources().getString(R.string.button_yes), refreshListener)
				.setNegativeButton(getResources().getString(R.string.button_no), cancelListener)
				.show();
	}

	final void closeActivity() {
		// The guard is released before the activity finishes.
		resetClickGuard();
		finish();
	}

	/**
	 * args go to the file browser unchanged, and this activity becomes its callback.
	 */
	final void browseForFile(Bundle args) {
		FileBrowserFragment fileBrowser = new FileBrowserFragment();
		fileBrowser.setArguments(args);
		fileBrowser.setCallback(this);
		fileBrowser.show(getSupportFragmentManager(), FILE_BROWSER_TAG);
	}

	/** Uploads the chosen PKCS#12 file with its password as the customer certificate. */
	final void updateCustomerCertificate() {
		// Only the path is trimmed; the password is taken exactly as typed.
		String path = filePathEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		String message = null;
		// The first failing check sets the message, in this order: empty path, empty password,
		// missing file. With a path but no password the message is txt_password_require, and the
		// file is never read.
		if (path.length() == 0)
			message = getResources().getString(R.string.txt_filepath_require);
		else if (password.length() == 0)
			message = getResources().getString(R.string.txt_password_require);
		else if (!CertificateUtils.fileExists(path))
			message = getResources().getString(R.string.msg_file_not_exists);
		// The file is read only when every check passed; a null read turns into the
		// unreadable-certificate message.
		byte[] pfx = message == null ? CertificateUtils.readFile(path) : null;
		if (message == null && pfx == null)
			message = getResources().getString(R.string.msg_unable_read_certificate);
		// Any message stops here with an info dialog and releases the guard, since no task will
		// report back.
		if (message != null) {
			showMessage(getResources().getString(R.string.txt_information), message);
			resetClickGuard();
			return;
		}
		BaseTask task = new UpdateCustomerCertTask(getResources().getString(R.string.title_update_customer_cert),
				getSupportFragmentManager(), this);
		// Added before execute so findTask can find it when its result arrives.
		addTask(task, false);
		// The task receives the file's bytes and the password.
		task.execute(pfx, password);
	}

	/**
	 * The superclass gets the first chance. Then either the device load is cleared or the matching
	 * held task is dropped. An unknown id returns false and leaves the guard alone.
	 */
	@Override
	public boolean onResult(long taskId) {
		if (super.onResult(taskId))
			return true;
		if (loadTask != null && loadTask.getStartTime() == taskId) {
			loadTask = null;
		} else {
			BaseTask task = findTask(taskId);
			if (task == null)
				return false;
			removeTask(task);
		}
		resetClickGuard();
		return true;
	}

	/**
	 * Same order as onResult: the superclass, then the device load, then a held task chosen by its
	 * request code.
	 */
	@Override
	public boolean onResultWithData(long taskId, Object data) {
		if (super.onResultWithData(taskId, data))
			return true;
		if (loadTask != null && loadTask.getStartTime() == taskId) {
			// A load counts as failed only when it returned null with a non-empty error message. A
			// null result with an empty or missing message is shown as an empty list with a toast.
			if (data == null && loadTask.getErrorMessage() != null && loadTask.getErrorMessage().length() > 0)
				showMessage(getResources().getString(R.string.txt_information),
						getResources().getString(R.string.msg_get_device_certificate_failed) + "\n" + loadTask.getErrorMessage());
			else {
				// A null data is passed on to showDevices as no devices.
				showDevices((DeviceInfo[]) data);
				if (data == null)
					Toast.makeText(this, getResources().getString(R.string.msg_no_device_certificate), Toast.LENGTH_SHORT).show();
			}
			loadTask = null;
			resetClickGuard();
			return true;
		}
		BaseTask task = findTask(taskId);
		if (task == null)
			return false;
		switch (task.getRequestCode()) {
		case UpdateCustomerCertTask.ENROLL_CODE:
			// Only Boolean.TRUE counts as success; null or false shows the failure with the task's
			// error message.
			if (Boolean.TRUE.equals(data)) {
				Toast.makeText(this, getResources().getString(R.string.msg_update_cus_cert_success), Toast.LENGTH_SHORT).show();
				// Both fields are cleared only on success, so after a failure the user can retry
				// without retyping.
				filePathEdit.setText("");
				passwordEdit.setText("");
			} else {
				showMessage(getResources().getString(R.string.txt_information),
						getResources().getString(R.string.msg_update_cus_cert_failed) + "\n" + task.getErrorMessage());
			}
			break;
		case RemoveDevicesTask.REMOVE_DEVICES_REQUEST_CODE:
			// A non-null result goes to removeDevices first, so the selection check below sees
			// only what is left. null is a failure; devices still selected mean a partial failure;
			// otherwise the removal succeeded.
			if (data != null)
				removeDevices((String[]) data);
			if (data == null)
				showMessage(getResources().getString(R.string.txt_information),
						getResources().getString(R.string.msg_delete_device_failed) + "\n" + task.getErrorMessage());
			else if (getSelectedDeviceIds().size() > 0)
				showMessage(getResources().getString(R.string.txt_information),
						getResources().getString(R.string.msg_delete_device_failed_partial) + "\n" + task.getErrorMessage());
			else
				Toast.makeText(this, getResources().getString(R.string.msg_delete_device_success), Toast.LENGTH_SHORT).show();
			// The selection may have changed, so the buttons are refreshed.
			updateButtons();
			break;
		// Any other request code is not handled here; the task stays held and the guard is not
		// released.
		default:
			return false;
		}
		removeTask(task);
		resetClickGuard();
		return true;
	}

	@Override
	public void onFileSelected(String filePath) {
		// The chosen path fills the field; the password is still entered by hand.
		filePathEdit.setText(filePath);
		resetClickGuard();
	}

	@Override
	public void onCancelled() {
		resetClickGuard();
	}

	@Override
	public void showMessage(String title, String message) {
		showInfoDialog(title, message);
	}

	@Override
	public void onCertFileChosen(String filePath, String serialNumber) {
		// the device dialogs take the file themselves
	}

	@Override
	public void onDismissed() {
		resetClickGuard();
	}
}
