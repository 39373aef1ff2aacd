package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TabHost;
import android.widget.TableRow;
import android.widget.TextView;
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
import com.evbefen.irisecureidclient.tasks.EnrollTask;
import com.evbefen.irisecureidclient.tasks.LoadDeviceTask;
import com.evbefen.irisecureidclient.tasks.RemoveDevicesTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The security screen: the customer certificate (a PKCS#12 file and its
 * password, uploaded to the service) and the devices registered with the
 * service, listed in a table, added, edited and removed.
 */
public class CertificateTabActivity extends AbstractTabActivity implements ActionCallback,
		DeviceCertCallback, FileSelectionListener {

	static final String TAB_USER_CERT = "user_certificate";
	static final String TAB_DEVICE_CERT = "device_certificate";
	private static final String FILE_BROWSER_TAG = "file_browser";
	private static final String DEVICE_DIALOG_TAG = "device_dialog";
	private static final String KEY_CONFIRM_DELETE_SHOWING = "confirm_delete_showing";

	ButtonHelper buttonHelper = new ButtonHelper(this);
	int tabId;
	boolean confirmDeleteShowing;

	Button addButton;
	Button cancelButton;
	Button deleteButton;
	Button editButton;
	Button refreshButton;
	Button browseButton;
	EditText filePathEdit;
	private EditText passwordEdit;
	private TableLayout deviceTable;
	private AlertDialog deleteDialog;

	private LinkedHashMap<String, DeviceInfo> devices = new LinkedHashMap<String, DeviceInfo>();
	private BaseServiceTask loadTask;

	@Override
	protected void onCreateTabs(Bundle savedInstanceState) {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		LayoutInflater inflater = LayoutInflater.from(this);
		View customerView = inflater.inflate(R.layout.customer_cert, null);
		View deviceView = inflater.inflate(R.layout.device_cert, null);
		filePathEdit = (EditText) customerView.findViewById(R.id.edit_browse);
		passwordEdit = (EditText) customerView.findViewById(R.id.edit_pswd);
		browseButton = (Button) customerView.findViewById(R.id.button_browse);
		deviceTable = (TableLayout) deviceView.findViewById(R.id.table_device);

		addTab(customerView, TAB_USER_CERT, getResources().getString(R.string.tab_user_cert));
		addTab(deviceView, TAB_DEVICE_CERT, getResources().getString(R.string.tab_device_cert));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabHost.setOnTabChangedListener(this);
		addButton = (Button) findViewById(R.id.button1);
		cancelButton = (Button) findViewById(R.id.button2);
		deleteButton = (Button) findViewById(R.id.button3);
		editButton = (Button) findViewById(R.id.button4);
		refreshButton = (Button) findViewById(R.id.button5);
		cancelButton.setText(getResources().getString(R.string.button_cancel));
		deleteButton.setText(getResources().getString(R.string.button_delete));
		editButton.setText(getResources().getString(R.string.button_edit));
		refreshButton.setText(getResources().getString(R.string.button_refresh));

		for (Button button : new Button[] { addButton, cancelButton, deleteButton, editButton, refreshButton, browseButton })
			buttonHelper.register(button.getId());
		addButton.setOnClickListener(new CertificateTabClickListener(this));
		cancelButton.setOnClickListener(new CertificateEditListener(this));
		deleteButton.setOnClickListener(new CertificateViewListener(this));
		editButton.setOnClickListener(new CertificateSelectListener(this));
		refreshButton.setOnClickListener(new CertificateRemoveListener(this));
		browseButton.setOnClickListener(new CertificateImportListener(this));
		filePathEdit.setOnTouchListener(new CertificateTouchListener2(this));

		FileBrowserFragment fileBrowser = (FileBrowserFragment) getSupportFragmentManager().findFragmentByTag(FILE_BROWSER_TAG);
		if (fileBrowser != null)
			fileBrowser.setCallback(this);
		DeviceCertAddFragment deviceDialog = (DeviceCertAddFragment) getSupportFragmentManager().findFragmentByTag(DEVICE_DIALOG_TAG);
		if (deviceDialog != null)
			deviceDialog.setCallback(this);
		updateButtons();
		fetchDevices();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState.getBoolean(KEY_CONFIRM_DELETE_SHOWING))
			deleteSelectedDevices();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_CONFIRM_DELETE_SHOWING, confirmDeleteShowing);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (deleteDialog != null)
			deleteDialog.dismiss();
	}

	@Override
	public void onTabChanged(String key) {
		super.onTabChanged(key);
		updateButtons();
	}

	@Override
	public void resetClickGuard() {
		buttonHelper.release(tabId);
	}

	/** Enables the buttons that apply to the current tab and selection. */
	void updateButtons() {
		boolean devicesTab = TAB_DEVICE_CERT.equals(currentTabTag);
		int selected = fetchCustomerInfo().size();
		addButton.setText(getResources().getString(devicesTab ? R.string.button_add : R.string.button_update));
		int visibility = devicesTab ? View.VISIBLE : View.GONE;
		deleteButton.setVisibility(visibility);
		editButton.setVisibility(visibility);
		refreshButton.setVisibility(visibility);
		deleteButton.setEnabled(selected > 0);
		editButton.setEnabled(selected == 1);
	}

	/** The ids of the selected devices. */
	List fetchCustomerInfo() {
		List ids = new ArrayList();
		for (int i = 0; deviceTable != null && i < deviceTable.getChildCount(); i++) {
			View row = deviceTable.getChildAt(i);
			if (row.isSelected())
				ids.add(row.getTag());
		}
		return ids;
	}

	final void fetchDevices() {
		loadTask = new LoadDeviceTask(getResources().getString(R.string.title_get_device), getFragmentManager(), this);
		loadTask.execute(ClientUtils.deviceCriteria(0));
	}

	private void setDevices(DeviceInfo[] list) {
		devices.clear();
		deviceTable.removeAllViews();
		if (list != null) {
			for (DeviceInfo device : list)
				addDeviceRow(device);
		}
		updateButtons();
	}

	private void addDeviceRow(DeviceInfo device) {
		TableRow row = (TableRow) LayoutInflater.from(this).inflate(R.layout.device_cert_row, deviceTable, false);
		row.setTag(device.getDeviceId());
		row.setOnClickListener(new CertificateSelectionToggleListener(this));
		deviceTable.addView(row);
		updateDeviceRow(device);
	}

	private void updateDeviceRow(DeviceInfo device) {
		devices.put(device.getDeviceId(), device);
		View row = deviceTable.findViewWithTag(device.getDeviceId());
		((TextView) row.findViewById(R.id.txt_id)).setText(device.getDeviceId());
		((TextView) row.findViewById(R.id.txt_name)).setText(device.getDeviceName());
		((TextView) row.findViewById(R.id.txt_desc)).setText(device.getDeviceDescription());
	}

	private void showDeviceDialog(DeviceCertAddFragment dialog) {
		dialog.setCallback(this);
		dialog.show(getSupportFragmentManager(), DEVICE_DIALOG_TAG);
	}

	final void showAddDevice() {
		showDeviceDialog(new AddDeviceCertFragment());
	}

	final void editSelectedDevice() {
		List ids = fetchCustomerInfo();
		if (ids.size() != 1) {
			resetClickGuard();
			return;
		}
		DeviceEditFragment dialog = new DeviceEditFragment();
		dialog.setArguments(DeviceCertAddFragment.toBundle(devices.get(ids.get(0))));
		showDeviceDialog(dialog);
	}

	final void deleteSelectedDevices() {
		deleteDialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_menu_notifications)
				.setTitle(getResources().getString(R.string.txt_information))
				.setMessage(getResources().getString(R.string.msg_ask_remove_device))
				.setPositiveButton(getResources().getString(R.string.button_yes), new CertificateDeleteDeviceListener(this))
				.setNegativeButton(getResources().getString(R.string.button_cancel), new CertificateNoopListener(this))
				.create();
		deleteDialog.setOnDismissListener(new CertificateDismissListener(this));
		deleteDialog.show();
		confirmDeleteShowing = true;
	}

	final void onRefreshClicked() {
		fetchDevices();
	}

	final void finishAndRefresh() {
		resetClickGuard();
		finish();
	}

	final void showBrowseDialog(Bundle args) {
		FileBrowserFragment fileBrowser = new FileBrowserFragment();
		fileBrowser.setArguments(args);
		fileBrowser.setCallback(this);
		fileBrowser.show(getSupportFragmentManager(), FILE_BROWSER_TAG);
	}

	/** Uploads the chosen PKCS#12 file with its password as the customer certificate. */
	final void updateUserCertificate() {
		String path = filePathEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		String message = null;
		if (path.length() == 0)
			message = getResources().getString(R.string.txt_filepath_require);
		else if (password.length() == 0)
			message = getResources().getString(R.string.txt_password_require);
		else if (!CertificateUtils.fileExists(path))
			message = getResources().getString(R.string.msg_file_not_exists);
		byte[] pfx = message == null ? CertificateUtils.readFile(path) : null;
		if (message == null && pfx == null)
			message = getResources().getString(R.string.msg_unable_read_certificate);
		if (message != null) {
			showMessage(getResources().getString(R.string.txt_information), message);
			resetClickGuard();
			return;
		}
		BaseTask task = new EnrollTask(getResources().getString(R.string.title_update_customer_cert),
				getSupportFragmentManager(), this);
		addTask(task, false);
		task.execute(pfx, password);
	}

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

	@Override
	public boolean onResultWithData(long taskId, Object data) {
		if (super.onResultWithData(taskId, data))
			return true;
		if (loadTask != null && loadTask.getStartTime() == taskId) {
			if (data == null && loadTask.getErrorMessage() != null && loadTask.getErrorMessage().length() > 0)
				showMessage(getResources().getString(R.string.txt_information),
						getResources().getString(R.string.msg_get_device_certificate_failed) + "\n" + loadTask.getErrorMessage());
			else {
				setDevices((DeviceInfo[]) data);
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
		case EnrollTask.ENROLL_CODE:
			if (Boolean.TRUE.equals(data)) {
				Toast.makeText(this, getResources().getString(R.string.msg_update_cus_cert_success), Toast.LENGTH_SHORT).show();
				filePathEdit.setText("");
				passwordEdit.setText("");
			} else {
				showMessage(getResources().getString(R.string.txt_information),
						getResources().getString(R.string.msg_update_cus_cert_failed) + "\n" + task.getErrorMessage());
			}
			break;
		case RemoveDevicesTask.REMOVE_DEVICES_REQUEST_CODE:
			if (data != null) {
				for (String id : (String[]) data) {
					devices.remove(id);
					deviceTable.removeView(deviceTable.findViewWithTag(id));
				}
			}
			if (data == null)
				showMessage(getResources().getString(R.string.txt_information),
						getResources().getString(R.string.msg_delete_device_failed) + "\n" + task.getErrorMessage());
			else if (fetchCustomerInfo().size() > 0)
				showMessage(getResources().getString(R.string.txt_information),
						getResources().getString(R.string.msg_delete_device_failed_partial) + "\n" + task.getErrorMessage());
			else
				Toast.makeText(this, getResources().getString(R.string.msg_delete_device_success), Toast.LENGTH_SHORT).show();
			updateButtons();
			break;
		default:
			return false;
		}
		removeTask(task);
		resetClickGuard();
		return true;
	}

	@Override
	public void onFileSelected(String filePath) {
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
	public void onDeviceAdded(DeviceInfo deviceInfo, int requestCode) {
		if (devices.containsKey(deviceInfo.getDeviceId())) {
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.ic_menu_notifications)
					.setTitle(getResources().getString(R.string.txt_information))
					.setMessage(String.format(getResources().getString(R.string.msg_ask_refresh), deviceInfo.getDeviceId()))
					.setPositiveButton(getResources().getString(R.string.button_yes), new CertificateCancelListener(this))
					.setNegativeButton(getResources().getString(R.string.button_no), new CertificateCloseListener(this))
					.show();
			return;
		}
		addDeviceRow(deviceInfo);
		resetClickGuard();
	}

	@Override
	public void onDeviceUpdated(DeviceInfo deviceInfo, int requestCode) {
		if (devices.containsKey(deviceInfo.getDeviceId()))
			updateDeviceRow(deviceInfo);
		resetClickGuard();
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
