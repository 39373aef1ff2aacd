package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureidclient.adapter.DeviceListAdapter;
import com.evbefen.irisecureidclient.adapter.PageLoadListener;
import com.evbefen.irisecureidclient.adapter.SelectionChangeListener;
import com.evbefen.irisecureidclient.adapter.UserListAdapter;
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

import java.util.Arrays;
import java.util.List;

/**
 * The security screen in its list-view variant: the customer certificate and
 * the devices of the service, listed page by page as the list scrolls.
 */
public class CertificateTabListViewActivity extends AbstractTabActivity implements ActionCallback,
		DeviceCertCallback, FileSelectionListener, PageLoadListener, SelectionChangeListener {

	static final String TAB_USER_CERT = "user_certificate";
	static final String TAB_DEVICE_CERT = "device_certificate";
	private static final String FILE_BROWSER_TAG = "file_browser";
	private static final String DEVICE_DIALOG_TAG = "device_dialog";
	private static final String KEY_CONFIRM_DELETE_SHOWING = "confirm_delete_showing";

	ButtonHelper buttonHelper = new ButtonHelper(this);
	int progressId;
	boolean confirmDeleteShowing;

	Button addButton;
	Button cancelButton;
	Button deleteButton;
	Button editButton;
	Button refreshButton;
	Button browseButton;
	EditText filePathEdit;
	private EditText passwordEdit;
	private AlertDialog deleteDialog;

	DeviceListAdapter deviceAdapter;
	private UserListAdapter scrollListener;
	private BaseServiceTask loadTask;

	@Override
	protected void onCreateTabs(Bundle savedInstanceState) {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		LayoutInflater inflater = LayoutInflater.from(this);
		View customerView = inflater.inflate(R.layout.customer_cert, null);
		ListView deviceView = (ListView) inflater.inflate(R.layout.device_cert_listview, null);
		filePathEdit = (EditText) customerView.findViewById(R.id.edit_browse);
		passwordEdit = (EditText) customerView.findViewById(R.id.edit_pswd);
		browseButton = (Button) customerView.findViewById(R.id.button_browse);
		deviceAdapter = new DeviceListAdapter(this);
		deviceAdapter.setListener(this);
		deviceView.setAdapter(deviceAdapter);
		scrollListener = new UserListAdapter(ClientUtils.getDevicePageSize(), ClientUtils.getMaxDevices());
		scrollListener.setPageLoadListener(this);
		deviceView.setOnScrollListener(scrollListener);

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
		addButton.setOnClickListener(new CertificateListTypeListener(this));
		cancelButton.setOnClickListener(new CertificateListRemoveListener(this));
		deleteButton.setOnClickListener(new CertificateListAddListener(this));
		editButton.setOnClickListener(new CertificateListViewListener(this));
		refreshButton.setOnClickListener(new CertificateListCloseListener(this));
		browseButton.setOnClickListener(new CertificateFileClickListener(this));
		filePathEdit.setOnTouchListener(new CertificateTouchListener(this));

		FileBrowserFragment fileBrowser = (FileBrowserFragment) getSupportFragmentManager().findFragmentByTag(FILE_BROWSER_TAG);
		if (fileBrowser != null)
			fileBrowser.setCallback(this);
		DeviceCertAddFragment deviceDialog = (DeviceCertAddFragment) getSupportFragmentManager().findFragmentByTag(DEVICE_DIALOG_TAG);
		if (deviceDialog != null)
			deviceDialog.setCallback(this);
		updateButtons();
		fetchDevice(0);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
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
		buttonHelper.release(progressId);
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
		return deviceAdapter.getSelectedIds();
	}

	@Override
	public void onSelectionChanged() {
		updateButtons();
	}

	@Override
	public void onLoadPage(int page) {
		fetchDevice(page);
	}

	final void fetchDevice(int page) {
		loadTask = new LoadDeviceTask(getResources().getString(R.string.title_get_device), getFragmentManager(), this);
		loadTask.execute(ClientUtils.deviceCriteria(page));
	}

	final void clearDeviceList() {
		deviceAdapter.reset();
		scrollListener.reset();
		updateButtons();
		fetchDevice(0);
	}

	private void showDeviceDialog(DeviceCertAddFragment dialog) {
		dialog.setCallback(this);
		dialog.show(getSupportFragmentManager(), DEVICE_DIALOG_TAG);
	}

	final void showAddDeviceDialog() {
		showDeviceDialog(new AddDeviceCertFragment());
	}

	final void showEditDeviceDialog() {
		List ids = fetchCustomerInfo();
		if (ids.size() != 1) {
			resetClickGuard();
			return;
		}
		DeviceEditFragment dialog = new DeviceEditFragment();
		dialog.setArguments(DeviceCertAddFragment.toBundle((DeviceInfo) deviceAdapter.getItemById(ids.get(0))));
		showDeviceDialog(dialog);
	}

	final void showRemoveDialog() {
		deleteDialog = new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_menu_notifications)
				.setTitle(getResources().getString(R.string.txt_information))
				.setMessage(getResources().getString(R.string.msg_ask_remove_device))
				.setPositiveButton(getResources().getString(R.string.button_yes), new DeleteDeviceClickListener(this))
				.setNegativeButton(getResources().getString(R.string.button_cancel), new CertificateListNoopListener(this))
				.create();
		deleteDialog.setOnDismissListener(new CertificateListDismissListener(this));
		deleteDialog.show();
		confirmDeleteShowing = true;
	}

	final void closeActivity() {
		resetClickGuard();
		finish();
	}

	final void browseForFile(Bundle args) {
		FileBrowserFragment fileBrowser = new FileBrowserFragment();
		fileBrowser.setArguments(args);
		fileBrowser.setCallback(this);
		fileBrowser.show(getSupportFragmentManager(), FILE_BROWSER_TAG);
	}

	/** Uploads the chosen PKCS#12 file with its password as the customer certificate. */
	final void updateCustomerCertificate() {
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
			else if (data == null)
				Toast.makeText(this, getResources().getString(R.string.msg_no_device_certificate), Toast.LENGTH_SHORT).show();
			else {
				deviceAdapter.addItems(Arrays.asList((DeviceInfo[]) data));
				deviceAdapter.notifyDataSetChanged();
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
				for (String id : (String[]) data)
					deviceAdapter.removeById(id);
				deviceAdapter.notifyDataSetChanged();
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
		if (deviceAdapter.containsItem(deviceInfo)) {
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.ic_menu_notifications)
					.setTitle(getResources().getString(R.string.txt_information))
					.setMessage(String.format(getResources().getString(R.string.msg_ask_refresh), deviceInfo.getDeviceId()))
					.setPositiveButton(getResources().getString(R.string.button_yes), new CertificateListResetListener(this))
					.setNegativeButton(getResources().getString(R.string.button_no), new CancelClickListener(this))
					.show();
			return;
		}
		deviceAdapter.add(deviceInfo);
		resetClickGuard();
	}

	@Override
	public void onDeviceUpdated(DeviceInfo deviceInfo, int requestCode) {
		if (deviceAdapter.updateItem(deviceInfo))
			deviceAdapter.notifyDataSetChanged();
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
