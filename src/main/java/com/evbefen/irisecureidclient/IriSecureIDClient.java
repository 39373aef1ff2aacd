/*
 * Login screen activity. onCreate picks the layout from the login mode, and in IRIS_AND_PASSWORD
 * mode builds an IrisCaptureView in VERIFY mode; wherever the class checks that view for null, it
 * is telling iris login apart from password-only login. startLogin runs InitializeTask first when
 * the service is unavailable, and that task's successful result calls login(), which runs
 * LoginTask with the typed credentials and any captured irises. Only one task is tracked at a time
 * in currentTask, and onResultWithData accepts a result only when its id matches that task's start
 * time. A successful login puts the user into MainScreenActivity's static fields and starts that
 * screen.
 */
package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.LoginResult;
import com.evbefen.irisecureidclient.device.CaptureMode;
import com.evbefen.irisecureidclient.device.QualityResult;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.helper.ConnectionHolder;
import com.evbefen.irisecureidclient.security.KeyValuePair;
import com.evbefen.irisecureidclient.task.IrisLoadTask;
import com.evbefen.irisecureidclient.task.LoginMode;
import com.evbefen.irisecureidclient.task.PreferenceStore;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.InitializeTask;
import com.evbefen.irisecureidclient.tasks.LoginTask;
import com.evbefen.irisecureidclient.tasks.ServiceHolder;
import com.evbefen.irisecureidclient.tasks.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher activity: the login screen. It logs in with user name and
 * password (and iris when the login mode asks for it), then starts the main
 * screen.
 */
public class IriSecureIDClient extends PauseHandlerActivity implements
		TaskCallback, DeviceCallback, ActionCallback {

	/**
	 * Request codes for startActivityForResult: after REQUEST_MAIN_SCREEN the stored user is
	 * cleared, and after REQUEST_SETTINGS the activity is re-created if the login mode changed.
	 */
	static final int REQUEST_MAIN_SCREEN = 1;
	static final int REQUEST_SETTINGS = 2;

	/**
	 * resetClickGuard releases activeButtonId through buttonTracker; onResult and onResultWithData
	 * call it once a task's outcome is handled.
	 */
	ButtonHelper buttonTracker;
	int activeButtonId;
	Button loginButton;
	EditText userNameField;
	EditText passwordField;
	private CheckBox rememberCheck;

	IrisCaptureView irisCaptureView;
	private LoginMode loginMode;

	/**
	 * These flags record which dialog is up: showInfoDialog sets infoShowing, the first-time
	 * dialog sets loginWarningShowing, and the quality warning sets captureWarningShowing, which
	 * onStarted clears.
	 */
	boolean infoShowing = false;
	boolean loginWarningShowing = false;
	boolean captureWarningShowing = false;

	private AlertDialog infoDialog;
	private AlertDialog warningDialog;

	/**
	 * The one task whose result is accepted; it is cleared on each accepted or cancelled result.
	 */
	private BaseServiceTask currentTask;

	/**
	 * Shows the info dialog.
	 */
	void showInfoDialog(String title, String message) {
		infoDialog = ClientUtils.showMessageDialog(title, message, this);
		infoDialog.setOnDismissListener(new ClientDismissListener(this));
		infoShowing = true;
	}

	/**
	 * Releases the login button.
	 */
	@Override
	public void resetClickGuard() {
		buttonTracker.release(activeButtonId);
	}

	/**
	 * Once currentTask is replaced, a result still arriving from the previous task no longer
	 * matches and is rejected.
	 */
	private void runTask(BaseServiceTask task, Object... params) {
		currentTask = task;
		task.execute(params);
	}

	/**
	 * Logs in; the service is initialized first if it is not.
	 */
	void startLogin() {
		// In iris mode with no eye captured yet, no task runs: the user is told to capture and the
		// button is released.
		if (irisCaptureView != null && irisCaptureView.getCapturedCount() == 0) {
			showInfoDialog(getResources().getString(R.string.txt_information),
					getResources().getString(R.string.msg_capture_iris));
			resetClickGuard();
		} else if (ServiceHolder.isAvailable()) {
			login();
		} else {
			// InitializeTask's result comes back through onResultWithData, which calls login() on
			// success.
			runTask(new InitializeTask(getResources().getString(
					R.string.title_initialize_adapter), getFragmentManager(), this));
		}
	}

	private void login() {
		String userName = userNameField.getText().toString();
		String password = passwordField.getText().toString();
		BaseServiceTask task = new LoginTask(getResources().getString(
				R.string.button_login), getFragmentManager(), this);
		// Password-only login passes just the user name and password to the task.
		if (irisCaptureView == null) {
			runTask(task, userName, password);
			return;
		}
		List<IrisDataBuffer> iris = new ArrayList<IrisDataBuffer>();
		// Right eye first, then left, adding only sides with data, so one captured eye gives a
		// one-element array.
		for (EyeSide side : new EyeSide[] { EyeSide.RIGHT, EyeSide.LEFT }) {
			if (irisCaptureView.getIrisData(side) != null) {
				IrisDataBuffer buffer = new IrisDataBuffer();
				buffer.setEyeSide(side);
				buffer.setDataBuffer(irisCaptureView.getIrisData(side));
				iris.add(buffer);
			}
		}
		// Waiting in the capture view is paused while the login runs; the result handler resets
		// the view afterwards.
		irisCaptureView.pauseWaiting();
		runTask(task, userName, password, ClientUtils.getIrisDataFormat(),
				ClientUtils.getDeviceId(), iris.toArray(new IrisDataBuffer[0]));
	}

	private void onLoggedIn(LoginResult result) {
		// The user name and role go into MainScreenActivity's static fields, which
		// onActivityResult clears when that screen returns.
		MainScreenActivity.userName = result.getUserInfo().getUserName();
		MainScreenActivity.userRole = result.getUserInfo().getRole();

		// With remember checked, the typed name and password are saved as the default account, and
		// a toast reports whether saveDefaultAccount succeeded.
		if (rememberCheck.isChecked()) {
			KeyValuePair account = new KeyValuePair();
			account.setKey(userNameField.getText().toString());
			account.setValue(passwordField.getText().toString());
			Toast.makeText(this, getResources().getString(
					ClientUtils.saveDefaultAccount(account)
							? R.string.msg_save_default_account_success
							: R.string.msg_save_default_account_failed),
					Toast.LENGTH_SHORT).show();
		}
		// The password field is emptied before the main screen starts, so it is blank on return.
		passwordField.setText("");
		startActivityForResult(new Intent(this, MainScreenActivity.class),
				REQUEST_MAIN_SCREEN);
	}

	/**
	 * Opens the settings screen.
	 */
	void openSettings() {
		if (warningDialog != null)
			warningDialog.dismiss();
		Intent intent = new Intent(this, SettingsActivity.class);
		intent.putExtra(SettingsActivity.logoutAsNeedExtra, false);
		intent.putExtra(SettingsActivity.idCallerExtra, "IriSecureIDClient");
		startActivityForResult(intent, REQUEST_SETTINGS);
	}

	private void showFirstTimeDialog() {
		warningDialog = new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.txt_information))
				.setMessage(getResources().getString(R.string.msg_first_time))
				.setPositiveButton(getResources().getString(R.string.menu_settings), null)
				.setNegativeButton(getResources().getString(R.string.button_cancel), null)
				.create();
		warningDialog.setOnDismissListener(new ClientPanelDismissListener(this));
		warningDialog.show();
		// The positive button's listener is null at build time and is set here, after show(),
		// because an AlertDialog's buttons exist only once it is shown; a listener set this way
		// also keeps the dialog from closing by itself.
		warningDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
				new ClientActionClickListener(this));
		loginWarningShowing = true;
	}

	/**
	 * Unlike onResultWithData, no id check is made, so any call clears currentTask and releases
	 * the button.
	 */
	@Override
	public boolean onResult(long taskId) {
		// cancelled
		currentTask = null;
		resetClickGuard();
		return true;
	}

	@Override
	public boolean onResultWithData(long taskId, Object result) {
		// A stale or unrelated result returns false without touching currentTask or the button.
		if (currentTask == null || currentTask.getStartTime() != taskId)
			return false;
		BaseServiceTask task = currentTask;
		currentTask = null;
		switch (task.getTaskCode()) {
		case IrisLoadTask.POOL_SIZE: // default account
			// A null default account leaves the fields as they are; this case returns before
			// resetClickGuard.
			if (result != null) {
				userNameField.setText(((KeyValuePair) result).getKey());
				passwordField.setText(((KeyValuePair) result).getValue());
			}
			return true;
		case InitializeTask.taskCode:
			// On success, login() starts the next task at once, so the button stays held; a null
			// result shows the task's error and falls through to release it.
			if (result != null) {
				login();
				return true;
			}
			showInfoDialog(getResources().getString(R.string.txt_information),
					getResources().getString(R.string.msg_service_unavailable)
							+ "\n" + task.getErrorMessage());
			break;
		case LoginTask.taskCode:
			// A null or unsuccessful LoginResult shows the failure together with the task's error
			// text.
			if (result != null && ((LoginResult) result).isLoginSuccess())
				onLoggedIn((LoginResult) result);
			else
				showInfoDialog(getResources().getString(R.string.txt_information),
						getResources().getString(R.string.msg_login_failed)
								+ "\n" + task.getErrorMessage());
			// The captured irises are reset after every attempt, success or not, so each login
			// needs a fresh capture.
			if (irisCaptureView != null)
				irisCaptureView.resetAll();
			break;
		}
		resetClickGuard();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the main screen clears the stored user whatever the result code.
		if (requestCode == REQUEST_MAIN_SCREEN) {
			MainScreenActivity.userName = null;
			MainScreenActivity.userRole = null;
		}
		switch (resultCode) {
		case 1: // logged out
			Toast.makeText(this, getResources().getString(R.string.msg_logout_success),
					Toast.LENGTH_SHORT).show();
			break;
		case 2: // logout failed
		case 5: // session invalid
			if (data != null)
				showInfoDialog(getResources().getString(R.string.txt_information),
						data.getStringExtra("result_message"));
			break;
		case 4: // from settings
			// A changed service reported by settings sets ConnectionHolder's connected flag to
			// false.
			if (data.getBooleanExtra(SettingsActivity.isServiceChangedExtra, false))
				ConnectionHolder.getInstance().setConnected(false);
			break;
		}
		// recreate runs onCreate again with saved state, so the layout follows the new mode while
		// the account load and the first-time dialog are skipped.
		if (requestCode == REQUEST_SETTINGS && ClientUtils.getLoginMode() != loginMode)
			recreate();
	}

	@Override
	protected boolean onHandleMessage(Message message) {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceStore.initialize(getApplicationContext());

		loginMode = ClientUtils.getLoginMode();
		setContentView(loginMode == LoginMode.IRIS_AND_PASSWORD
				? R.layout.login_with_iris : R.layout.main_activity);

		userNameField = (EditText) findViewById(R.id.edit_user_name);
		passwordField = (EditText) findViewById(R.id.edit_pswd);
		rememberCheck = (CheckBox) findViewById(R.id.check_remember);
		loginButton = (Button) findViewById(R.id.button_login);

		buttonTracker = new ButtonHelper(this);
		buttonTracker.register(loginButton.getId());
		loginButton.setOnClickListener(new LoginClickListener(this));
		userNameField.setOnTouchListener(new UsernameTouchListener(this));

		if (loginMode == LoginMode.IRIS_AND_PASSWORD) {
			irisCaptureView = new IrisCaptureView(CaptureMode.VERIFY);
			// The capture view attaches to the left and right containers and reports back through
			// this activity as its result listener.
			irisCaptureView.attachViews(R.id.left_container, R.id.right_container,
					getFragmentManager(), this);
			irisCaptureView.setResultListener(this);
		}

		// The default account is loaded and the first-time dialog shown only on a fresh start, not
		// after recreation.
		if (savedInstanceState == null) {
			runTask(new IrisLoadTask(getResources().getString(
					R.string.title_get_default_account), getFragmentManager(), this));
			if (ClientUtils.isFirstTime())
				showFirstTimeDialog();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_login_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings:
			openSettings();
			break;
		case R.id.menu_help:
			new HelpDialogFragment().show(getFragmentManager(), "help");
			break;
		case R.id.menu_about:
			new AboutDialogFragment().show(getFragmentManager(), "about");
			break;
		case R.id.menu_exit:
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.txt_information))
					.setMessage(getResources().getString(R.string.msg_ask_exit))
					.setPositiveButton(getResources().getString(R.string.button_yes),
							new ExitDialogListener(this))
					.setNegativeButton(getResources().getString(R.string.button_no), null)
					.show();
			break;
		default:
			return false;
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The capture session follows the activity: resumed here, paused in onPause, and cancelled
		// and released in onDestroy.
		if (irisCaptureView != null) {
			irisCaptureView.applyViewState(getResources().getColor(R.color.white));
			irisCaptureView.resumeSession(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (irisCaptureView != null)
			irisCaptureView.pauseSession(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (infoDialog != null)
			infoDialog.dismiss();
		if (warningDialog != null)
			warningDialog.dismiss();
		if (irisCaptureView != null) {
			irisCaptureView.cancelPending();
			irisCaptureView.release();
		}
	}

	// -------------------------------------------------------------------------
	// Iris capture of the iris login
	// -------------------------------------------------------------------------

	@Override
	public void onStarted() {
		// The dialog is dismissed only when it is the capture warning, since warningDialog may
		// hold the first-time dialog instead.
		if (warningDialog != null && captureWarningShowing)
			warningDialog.dismiss();
		captureWarningShowing = false;
	}

	@Override
	public void onMessage(String title, String message) {
		showInfoDialog(title, message);
	}

	/**
	 * The warning is not cancellable, so it closes only through the recapture or proceed-anyway
	 * button.
	 */
	@Override
	public void onCertificate(QualityResult qualityResult) {
		// ask to re-capture or proceed with the low quality capture
		warningDialog = new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.txt_information))
				.setIcon(R.drawable.ic_menu_notifications)
				.setMessage(getResources().getString(R.string.quality_warning_verify))
				.setPositiveButton(getResources().getString(
						R.string.quality_warning_dialog_button_recapture),
						new PromptPositiveListener(this))
				.setNeutralButton(getResources().getString(
						R.string.quality_warning_dialog_button_proceed_anyway),
						new PromptNegativeListener(this))
				.setCancelable(false).create();
		warningDialog.show();
		captureWarningShowing = true;
	}

	@Override
	public void onData(String side, byte[] data) {
	}

	@Override
	public void onFinished() {
	}
}
