/*
 * Settings screen that loads preferences from an XML resource into a named SharedPreferences file,
 * shows each stored value as a summary, and checks each edit before it is saved. Edits pass
 * through onPreferenceChange, which accepts or rejects them. Action items pass through
 * onPreferenceClick into confirmation dialogs, a connection-settings dialog or background tasks.
 * Confirmed connection changes arrive in onConfirm and may start a logout task, whose outcome
 * comes back through onResultWithData and sets the flags exposed by the getters. Pending state
 * such as the chosen iris format index and the dialog flags is saved in onSaveInstanceState and
 * restored in onCreate, where listeners are reattached to dialog fragments the FragmentManager
 * recreated.
 */
package com.evbefen.irisecureidclient.task;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureid.facade.UserRole;
import com.evbefen.irisecureidclient.MainScreenActivity;
import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.ConnectionSettingCallback;
import com.evbefen.irisecureidclient.ConnectionSettingDialog;
import com.evbefen.irisecureidclient.DeviceListDialog;
import com.evbefen.irisecureidclient.DeviceListCallback;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.helper.ConnectionHolder;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.InitializeTask;
import com.evbefen.irisecureidclient.tasks.LogoutTask;
import com.evbefen.irisecureidclient.tasks.TaskCallback;

public class SettingsFragment
		extends
			PreferenceFragment
		implements
			Preference.OnPreferenceChangeListener,
			Preference.OnPreferenceClickListener,
			TaskCallback,
			ConnectionSettingCallback,
			DeviceListCallback, PreferenceHost {

	/**
	 * Argument keys read by readArguments; callers put these into the fragment's arguments Bundle
	 * before it is attached.
	 */
	public static final String LOGOUT_AS_NEED_ARG = "logout_as_need";
	public static final String CALLER_ID_ARG = "caller_id";

	/**
	 * Keys under which onSaveInstanceState stores transient state and onCreate reads it back after
	 * recreation.
	 */
	private static final String CONNECTION_SETTING_ASK_KEY = "connection_setting_ask";
	private static final String IRIS_FORMAT_TEMP_KEY = "iris_format_temp";
	private static final String SERVICE_ADDRESS_MODIFIED_KEY = "is_service_address_modified";
	private static final String CUSTOMER_ID_CHANGED_KEY = "customer_id_changed";
	private static final String IS_LOGOUT_KEY = "is_logout";

	/**
	 * Fragment tags used to show the dialogs and to find them again in the FragmentManager after
	 * recreation, so listeners can be reattached.
	 */
	private static final String CONNECTION_SETTINGS_TAG = "connection_settings";
	private static final String DEVICE_SELECTION_TAG = "device_selection";

	/**
	 * Stays true when no arguments are given; when false, onConfirm saves new connection settings
	 * without starting a LogoutTask.
	 */
	private boolean logoutAsNeeded = true;
	private String callerId;

	/**
	 * Holds only the most recently stored alert dialog, which onDestroy dismisses; each message
	 * dialog shown in onPreferenceChange replaces the earlier reference.
	 */
	private AlertDialog dialog;

	/**
	 * Iris format index waiting for a device choice; -1 means none is pending. It is set in
	 * onPreferenceChange and consumed by onDeviceSelected.
	 */
	private int selectedFormatIndex = -1;

	/**
	 * Set by onConfirm and the init result, cleared only by a code-15 task result, and exposed to
	 * the host through the getters below.
	 */
	private boolean serviceAddressModified;
	private boolean loggedOut;
	private boolean customerIdChanged;

	public SettingsFragment() {
	}

	/**
	 * Without arguments the defaults remain: logoutAsNeeded true and callerId null, which sends
	 * reinitialization straight to InitializeTask.
	 */
	private void readArguments() {
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			logoutAsNeeded = arguments.getBoolean(LOGOUT_AS_NEED_ARG, true);
			callerId = arguments.getString(CALLER_ID_ARG);
		}
	}

	/**
	 * Both buttons and the dismiss event are handled by separate listener objects that receive
	 * this fragment. The dialog goes into the shared field so that onDestroy can dismiss it.
	 */
	private void showLoginRequiredDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(getResources().getString(R.string.txt_information))
				.setMessage(
						getResources().getString(R.string.msg_need_to_login))

				.setPositiveButton(
						getResources().getString(R.string.button_ok),
						new ConnectionSettingsClickListener(this))
				.setNegativeButton(
						getResources().getString(R.string.button_cancel),
						new CancelClickListener(this));

		dialog = builder.create();
		dialog.setOnDismissListener(new LoginDialogDismissListener(this));
		dialog.show();

		// Saved in onSaveInstanceState so that onCreate shows this dialog again after a
		// configuration change.
		connectionSettingAsked = true;
	}

	/**
	 * Bind summary, and preference change events for Edit Text Preferences
	 *
	 */
	private void bindNumericPrefs() {

		// Each numeric preference is looked up by key and skipped if the XML lacks it. Its summary
		// is the raw stored value from PreferenceStore, and later edits are validated in
		// onPreferenceChange.
		EditTextPreference countIntervalPref = (EditTextPreference) findPreference("irisecureidclient_count_interval_pref");
		if (countIntervalPref != null) {
			countIntervalPref.setOnPreferenceChangeListener(this);
			countIntervalPref.setSummary(PreferenceStore
					.getValue("irisecureidclient_count_interval_pref"));
		}

		EditTextPreference maxEnrolleesPref = (EditTextPreference) findPreference("irisecureidclient_max_enrollees");
		if (maxEnrolleesPref != null) {
			maxEnrolleesPref.setOnPreferenceChangeListener(this);
			maxEnrolleesPref.setSummary(PreferenceStore
					.getValue("irisecureidclient_max_enrollees"));
		}

		EditTextPreference maxUsersPref = (EditTextPreference) findPreference("irisecureidclient_max_users");
		if (maxUsersPref != null) {
			maxUsersPref.setOnPreferenceChangeListener(this);
			maxUsersPref.setSummary(PreferenceStore
					.getValue("irisecureidclient_max_users"));
		}

		EditTextPreference maxDevicesPref = (EditTextPreference) findPreference("irisecureidclient_max_devices");
		if (maxDevicesPref != null) {
			maxDevicesPref.setOnPreferenceChangeListener(this);
			maxDevicesPref.setSummary(PreferenceStore
					.getValue("irisecureidclient_max_devices"));
		}
	}

	/**
	 * Bind summary and preference change events for list preferences
	 *
	 */
	private void bindListPrefs() {

		ListPreference captureModePreference = (ListPreference) findPreference("irisecureidclient_capture_mode_pref");
		if (captureModePreference != null) {
			captureModePreference.setOnPreferenceChangeListener(this);

			// findIndexOfValue maps the stored value to its position in the entry values, and the
			// matching display entry becomes the summary.
			int index = captureModePreference
					.findIndexOfValue(PreferenceStore
							.getValue("irisecureidclient_capture_mode_pref"));
			captureModePreference.setSummary(captureModePreference.getEntries()[index]
					.toString());

		}

		ListPreference irisFormatPreference = (ListPreference) findPreference("irisecureidclient_iris_format");
		if (irisFormatPreference != null) {
			irisFormatPreference.setOnPreferenceChangeListener(this);

			int index = irisFormatPreference.findIndexOfValue(PreferenceStore
					.getValue("irisecureidclient_iris_format"));
			// The two built-in formats show their plain description. Any other index shows a
			// formatted description that also includes the stored device id.
			if (index == IrisFormatOption.TEMPLATE.getIndex()
					|| index == IrisFormatOption.EVBEFEN_IMAGE.getIndex()) {
				irisFormatPreference
						.setSummary(getResources().getStringArray(
								R.array.descIrisFormatList)[index]);
			} else {
				String deviceId = PreferenceStore
						.getValue("irisecureidclient_device_id");
				irisFormatPreference
						.setSummary(String
								.format(getResources().getString(
										R.string.desc_iris_format_customize),
										getResources()
												.getStringArray(
														R.array.descIrisFormatList)[index],
										deviceId));
			}
		}

		// This preference also gets a click listener, but onPreferenceClick has no branch for its
		// key and returns false, so the normal list dialog still opens.
		ListPreference loginModePreference = (ListPreference) findPreference("irisecureidclient_login_mode");
		if (loginModePreference != null) {
			loginModePreference.setOnPreferenceChangeListener(this);

			int index = loginModePreference.findIndexOfValue(PreferenceStore
					.getValue("irisecureidclient_login_mode"));
			loginModePreference.setSummary(getResources().getStringArray(
					R.array.descLoginMode)[index]);
			loginModePreference.setOnPreferenceClickListener(this);
		}

		ListPreference qualityModePreference = (ListPreference) findPreference("irisecureidclient_quality_mode_pref");
		if (qualityModePreference != null) {
			qualityModePreference.setOnPreferenceChangeListener(this);

			int index = qualityModePreference.findIndexOfValue(PreferenceStore
					.getValue("irisecureidclient_quality_mode_pref"));
			qualityModePreference.setSummary(qualityModePreference.getEntries()[index]
					.toString());

		}

		ListPreference dataRetrievementPreference = (ListPreference) findPreference("irisecureidclient_data_retrievement_sort_order");
		if (dataRetrievementPreference != null) {
			dataRetrievementPreference.setOnPreferenceChangeListener(this);

			int index = dataRetrievementPreference
					.findIndexOfValue(PreferenceStore
							.getValue("irisecureidclient_data_retrievement_sort_order"));
			dataRetrievementPreference.setSummary(dataRetrievementPreference
					.getEntries()[index].toString());

		}

		// The same login-mode key is bound again here, so this summary, taken from the list
		// entries, replaces the one set from descLoginMode above.
		ListPreference loginModeListPref = (ListPreference) findPreference("irisecureidclient_login_mode");
		if (loginModeListPref != null) {
			loginModeListPref.setOnPreferenceChangeListener(this);

			int index = loginModeListPref.findIndexOfValue(PreferenceStore
					.getValue("irisecureidclient_login_mode"));

			loginModeListPref.setSummary(loginModeListPref.getEntries()[index]
					.toString());
		}

	}

	/**
	 * Called from onCreate with the other bind methods; it binds nothing at present.
	 */
	private void bindEmptyPrefs() {

	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onPreferenceScreenSelected(PreferenceScreen rootScreen, int index) {
	}

	/**
	 * Stores the selected iris format together with the chosen device
	 *
	 * @param deviceId
	 *            selected device id
	 */
	@Override
	public void onDeviceSelected(String deviceId) {
		// selectedFormatIndex was set in onPreferenceChange before the device dialog opened, or
		// restored from the saved state, so the list value is written only now that a device is
		// known.
		ListPreference irisFormatPreference = (ListPreference) findPreference("irisecureidclient_iris_format");
		if (irisFormatPreference != null) {
			irisFormatPreference.setValueIndex(selectedFormatIndex);
			if (selectedFormatIndex == IrisFormatOption.TEMPLATE.getIndex()
					|| selectedFormatIndex == IrisFormatOption.EVBEFEN_IMAGE
							.getIndex()) {
				irisFormatPreference.setSummary(getResources()
						.getStringArray(R.array.descIrisFormatList)[selectedFormatIndex]);
			} else {
				irisFormatPreference.setSummary(String.format(getResources()
						.getString(R.string.desc_iris_format_customize),
						getResources().getStringArray(
								R.array.descIrisFormatList)[selectedFormatIndex],
						deviceId));
			}

			// The format index is stored as a string next to the device id, matching what
			// onPreferenceChange writes for the built-in formats, where it stores an empty device
			// id instead.
			SharedPreferences.Editor editor = irisFormatPreference.getEditor();
			editor.putString("irisecureidclient_iris_format_type",
					String.valueOf(selectedFormatIndex));
			editor.putString("irisecureidclient_device_id", deviceId);
			editor.commit();

			Toast.makeText(
					getActivity(),
					getResources().getString(
							R.string.msg_save_setting_success),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Saves the connection settings; on change logs out if needed and resets
	 * the iris format
	 *
	 * @param serviceAddress
	 *            new service address
	 * @param customerId
	 *            new customer id
	 */
	@Override
	public void onConfirm(String serviceAddress, String customerId) {
		// The dialog value is compared with the stored address after passing it through
		// ClientUtils.stripServiceUrl, so both sides are compared in the same form.
		if (!serviceAddress.equals(ClientUtils
				.stripServiceUrl(PreferenceStore
						.getValue("irisecureidclient_service_address")))) {
			serviceAddressModified = true;
		}

		if (!customerId.equals(PreferenceStore
				.getValue("irisecureidclient_customer_id"))) {
			customerIdChanged = true;
		}

		// Both values are committed through the connection-settings preference's editor before any
		// change handling, so they are saved even when nothing differs.
		Preference serviceAddressPref = findPreference("irisecureidclient_connection_settings");
		SharedPreferences.Editor editor = serviceAddressPref.getEditor();
		editor.putString("irisecureidclient_service_address", serviceAddress);
		editor.putString("irisecureidclient_customer_id", customerId);
		editor.commit();

		// Neither flag is reset here, so after an earlier change in this fragment's life a later
		// unchanged confirm still takes the change path.
		if (!customerIdChanged && !serviceAddressModified) {
			Toast.makeText(
					getActivity(),
					getResources().getString(
							R.string.msg_no_change),
					Toast.LENGTH_SHORT).show();
		} else {
			// A changed connection marks the shared holder as disconnected. If logout is needed, a
			// LogoutTask runs and reports back through onResultWithData.
			ConnectionHolder.getInstance().setConnected(false);
			if (logoutAsNeeded) {
				currentTask = new LogoutTask(getResources().getString(
						R.string.title_logout), getFragmentManager(), this);
				currentTask.execute();
			}
			// The iris format goes back to index 0 and the device id is cleared, because a device
			// chosen for the old connection no longer applies.
			ListPreference irisFormatPreference = (ListPreference) findPreference("irisecureidclient_iris_format");
			if (irisFormatPreference != null) {
				irisFormatPreference.setValueIndex(0);
				irisFormatPreference.setSummary(getResources()
						.getStringArray(R.array.descIrisFormatList)[0]);

				SharedPreferences.Editor editor2 = irisFormatPreference.getEditor();
				editor2.putString("irisecureidclient_iris_format_type",
						String.valueOf(0));
				editor2.putString("irisecureidclient_device_id", "");
				editor2.commit();
			}
			ClientUtils.setFirstTime("false");
			Toast.makeText(
					getActivity(),
					getResources().getString(
							R.string.msg_save_setting_success),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The task most recently started by this fragment; onResultWithData reads its code to decide
	 * how to handle a result.
	 */
	BaseServiceTask currentTask;

	/**
	 * On task completion
	 */
	@Override
	public boolean onResult(long taskCode) {
		// Plain results are not handled here; returning false tells the caller they were not
		// processed.
		return false;
	}

	/**
	 * On task completion
	 */
	@Override
	public boolean onResultWithData(long taskCode, Object data) {
		boolean processed = false;

		if (currentTask != null) {
			// The branch is chosen by the code of currentTask, not by the taskCode parameter, so a
			// result is read against the task this fragment last started.
			int taskId = currentTask.getTaskCode();

			switch (taskId) {
			case 15: { // service initialization
				// Null data means initialization failed. The dialog joins the unavailable-service
				// text with the task's own error message.
				if (data == null) {
					ClientUtils.showMessageDialog(getResources().getString(
							R.string.txt_information),
							getResources().getString(
									R.string.msg_service_unavailable)
									+ "\n"
									+ this.currentTask.getErrorMessage(),
							this.getActivity());
				} else {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.msg_initialize_service_success),
							Toast.LENGTH_SHORT).show();
				}

				// In either outcome the client counts as logged out, and the address change counts
				// as applied by the new initialization.
				loggedOut = true;
				serviceAddressModified = false;
				processed = true;
				break;
			}

			case 17: { // logout
				loggedOut = true;
				processed = true;
				break;
			}
			}
		}

		// False for any other code, or when no task has been started, so the caller may handle the
		// result itself.
		return processed;
	}

	/**
	 * On cancel selection dialog iris data format
	 */
	@Override
	public void onSelectionCancelled() {
		// Clears the pending format, so a later onDeviceSelected cannot reuse a stale index.
		selectedFormatIndex = -1;
	}

	/**
	 * Read by the host screen to decide whether the connection must be set up again.
	 */
	public boolean isServiceAddressModified() {
		return serviceAddressModified;
	}

	/**
	 * True once a logout or initialization result has arrived, or when restored as true from saved
	 * state.
	 */
	public boolean isLoggedOut() {
		return loggedOut;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readArguments();

		// Preferences go to this named file rather than the default one, so
		// setPreferencesFromResource and every editor used later write there.
		getPreferenceManager()
				.setSharedPreferencesName("com.evbefen.irisecureidclient.settings");
		addPreferencesFromResource(R.xml.irisecureidclient_settings);

		Preference connectionSettings = findPreference("irisecureidclient_connection_settings");
		if (connectionSettings != null) {
			connectionSettings.setOnPreferenceClickListener(this);
		}
		// Only these action items get click listeners here; the list and numeric items get theirs
		// in the bind methods that follow.
		Preference reinitSettings = findPreference("irisecureidclient_reinit_settings");
		if (reinitSettings != null) {
			reinitSettings.setOnPreferenceClickListener(this);
		}
		Preference clearAccountSettings = findPreference("irisecureidclient_clear_default_account_settings");
		if (clearAccountSettings != null) {
			clearAccountSettings.setOnPreferenceClickListener(this);
		}

		bindListPrefs();
		bindNumericPrefs();
		bindEmptyPrefs();

		// On recreation the dialog fragments still exist in the FragmentManager but have lost
		// their listener reference, so this fragment is set as listener again.
		if (savedInstanceState != null) {
			connectionSettingAsked = savedInstanceState
					.getBoolean(CONNECTION_SETTING_ASK_KEY);
			if (connectionSettingAsked) {
				showLoginRequiredDialog();
			}

			// getInt returns 0 if the key is missing, but onSaveInstanceState always writes it, so
			// -1 survives a round trip.
			selectedFormatIndex = savedInstanceState
					.getInt(IRIS_FORMAT_TEMP_KEY);

			ConnectionSettingDialog dialog = (ConnectionSettingDialog) this
					.getFragmentManager().findFragmentByTag(
							CONNECTION_SETTINGS_TAG);
			if (dialog != null) {
				dialog.setListener(this);
			}

			DeviceListDialog deviceDialog = (DeviceListDialog) this
					.getFragmentManager().findFragmentByTag(DEVICE_SELECTION_TAG);
			if (deviceDialog != null) {
				deviceDialog.setListener(this);
			}

			serviceAddressModified = savedInstanceState
					.getBoolean(SERVICE_ADDRESS_MODIFIED_KEY);

			loggedOut = savedInstanceState.getBoolean(IS_LOGOUT_KEY);

			customerIdChanged = savedInstanceState
					.getBoolean(CUSTOMER_ID_CHANGED_KEY);
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Dismissing here keeps an alert dialog from staying attached to a window that is being
		// destroyed.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Check validity on preferences change
	 *
	 * @param preference
	 *            Change preference
	 * @param newValue
	 *            New value
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Returning true lets the preference save newValue, while false rejects it. For these four
		// lists every value is accepted and only the summary and a toast are updated.
		if (preference.getKey().equals("irisecureidclient_quality_mode_pref")
				|| preference.getKey().equals("irisecureidclient_capture_mode_pref")
				|| preference.getKey().equals(
						"irisecureidclient_data_retrievement_sort_order")
				|| preference.getKey().equals("irisecureidclient_login_mode")) {
			ListPreference listPreference = (ListPreference) preference;
			int index = listPreference.findIndexOfValue(newValue.toString());
			listPreference.setSummary(listPreference.getEntries()[index]
					.toString());
			Toast.makeText(
					getActivity(),
					getResources().getString(
							R.string.msg_save_setting_success),
					Toast.LENGTH_SHORT).show();
			return true;
		} else if (preference.getKey().equals(
				"irisecureidclient_count_interval_pref")) {
			// Accepts whole numbers from 1 to 600 inclusive: "600" passes, while "601", "0" or
			// "abc" fall through to the failure dialog. A parse error is swallowed by the empty
			// catch.
			if (newValue != null) {
				try {
					int countInterval = Integer.parseInt(newValue.toString());

					if (countInterval <= 600
							&& countInterval >= 1) {
						preference.setSummary(newValue.toString());
						Toast.makeText(
								getActivity(),
								getResources()
										.getString(
												R.string.msg_save_setting_success),
								Toast.LENGTH_SHORT).show();
						return true;
					}
				} catch (Exception e) {

				}
			}

			// Reached only when the value is rejected; the method then returns false and the old
			// value stays stored.
			String countIntervalMessage = String.format(getResources()
					.getString(R.string.msg_count_interval_invalid),
					1,
					600);
			dialog = ClientUtils.showMessageDialog(getResources().getString(
					R.string.txt_information),
					getResources().getString(R.string.msg_save_setting_failed)
							+ ".\n" + countIntervalMessage + ".",
					this.getActivity());
		} else if (preference.getKey().equals(
				"irisecureidclient_max_enrollees")) {
			// Accepts 1 to 500 inclusive: "500" passes, while "0", "-3" or "501" show the failure
			// dialog and the value is not saved.
			if (newValue != null) {
				try {
					int tempCount = Integer.parseInt(newValue.toString());

					if (tempCount > 0
							&& tempCount <= 500) {
						preference.setSummary(newValue.toString());
						Toast.makeText(
								getActivity(),
								getResources()
										.getString(
												R.string.msg_save_setting_success),
								Toast.LENGTH_SHORT).show();
						return true;
					}
				} catch (Exception e) {

				}
			}

			String message = String
					.format(getResources().getString(
							R.string.msg_max_enrollees_greater_zero),
							500);
			dialog = ClientUtils.showMessageDialog(getResources().getString(
					R.string.txt_information),
					getResources().getString(R.string.msg_save_setting_failed)
							+ ".\n" + message, this.getActivity());
		} else if (preference.getKey().equals("irisecureidclient_max_users")) {
			// Uses the same 1 to 500 check and rejection path as the enrollee limit, with its own
			// message.
			if (newValue != null) {
				try {
					int tempCount = Integer.parseInt(newValue.toString());

					if (tempCount > 0
							&& tempCount <= 500) {
						preference.setSummary(newValue.toString());
						Toast.makeText(
								getActivity(),
								getResources()
										.getString(
												R.string.msg_save_setting_success),
								Toast.LENGTH_SHORT).show();
						return true;
					}
				} catch (Exception e) {

				}
			}

			String message = String
					.format(getResources().getString(
							R.string.msg_max_users_greater_zero),
							500);
			dialog = ClientUtils.showMessageDialog(getResources().getString(
					R.string.txt_information),
					getResources().getString(R.string.msg_save_setting_failed)
							+ ".\n" + message, this.getActivity());
		} else if (preference.getKey().equals("irisecureidclient_max_devices")) {
			// Uses the same 1 to 500 check again, this time for the device limit.
			if (newValue != null) {
				try {
					int tempCount = Integer.parseInt(newValue.toString());

					if (tempCount > 0
							&& tempCount <= 500) {
						preference.setSummary(newValue.toString());
						Toast.makeText(
								getActivity(),
								getResources()
										.getString(
												R.string.msg_save_setting_success),
								Toast.LENGTH_SHORT).show();
						return true;
					}
				} catch (Exception e) {

				}
			}

			String message = String
					.format(getResources().getString(
							R.string.msg_max_devices_greater_zero),
							500);
			dialog = ClientUtils.showMessageDialog(getResources().getString(
					R.string.txt_information),
					getResources().getString(R.string.msg_save_setting_failed)
							+ ".\n" + message, this.getActivity());
		} else if (preference.getKey().equals("irisecureidclient_iris_format")) {
			ListPreference irisFormatPreference = ((ListPreference) preference);
			int index = irisFormatPreference.findIndexOfValue(newValue
					.toString());

			// The list index is mapped to the facade format type; only TEMPLATE and IMAGE are
			// saved at once.
			IrisDataFormat irisFormat = ClientUtils.toIrisDataFormat(index);

			if (irisFormat == IrisDataFormat.TEMPLATE
					|| irisFormat == IrisDataFormat.IMAGE) {
				irisFormatPreference.setSummary(irisFormatPreference
						.getEntries()[index].toString());

				// The format index is saved as its own key and the device id is cleared, since
				// built-in formats are not tied to a device.
				SharedPreferences.Editor editor = irisFormatPreference.getEditor();
				editor.putString("irisecureidclient_iris_format_type",
						String.valueOf(index));
				editor.putString("irisecureidclient_device_id", "");
				editor.commit();

				Toast.makeText(
						getActivity(),
						getResources().getString(
								R.string.msg_save_setting_success),
						Toast.LENGTH_SHORT).show();
				return true;
			} else {
				// Other formats need a device, and only admins may choose one. The index waits in
				// selectedFormatIndex until onDeviceSelected. Either way the method returns false,
				// so the list value is not saved here.
				if (MainScreenActivity.getUserRole() == UserRole.ROLE_ADMIN) {
					selectedFormatIndex = index;

					DeviceListDialog dialog = new DeviceListDialog();
					dialog.setListener(this);
					dialog.show(this.getFragmentManager(),
							DEVICE_SELECTION_TAG);
				} else {
					// A non-admin selection clears any pending index and only shows a message.
					selectedFormatIndex = -1;

					dialog = ClientUtils
							.showMessageDialog(
									getResources().getString(
											R.string.txt_information),
									getResources()
											.getString(
													R.string.msg_setting_require_admin),
									this.getActivity());
				}
			}

		}
		// Rejected or deferred changes end here, so the preference keeps its old value.
		return false;
	}

	/**
	 * Handle clicks on action preferences
	 *
	 * @param preference
	 *            Clicked preference
	 */

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Opens the login-required dialog first; connection settings are edited only after that
		// dialog is confirmed.
		if (preference.getKey().equals("irisecureidclient_connection_settings")) {
			showLoginRequiredDialog();
		} else if (preference.getKey().equals("irisecureidclient_reinit_settings")) {
			// When opened from the main screen, reinitialization asks for confirmation first. From
			// anywhere else the InitializeTask starts at once and reports through
			// onResultWithData.
			if (callerId != null && callerId.equals("MainScreenActivity")) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());

				builder.setTitle(
						getResources().getString(R.string.txt_information))
						.setMessage(
								getResources()
										.getString(
												R.string.msg_warning_reinitialize_service))
						.setPositiveButton(
								getResources().getString(R.string.button_yes),
								new ReinitializeClickListener(
										this))
						.setNegativeButton(
								getResources()
										.getString(R.string.button_cancel),
								new ReinitializeCancelListener(
										this));

				builder.create().show();
			} else {
				currentTask = new InitializeTask(getResources().getString(
						R.string.title_initialize_adapter), getFragmentManager(),
						this);
				currentTask.execute();
			}
		} else if (preference.getKey().equals(
				"irisecureidclient_clear_default_account_settings")) {
			// The clicked preference is passed to the confirm listener so it can act on it when
			// the user agrees.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());

			builder.setTitle(getResources().getString(R.string.txt_information))
					.setMessage(
							getResources().getString(
									R.string.msg_ask_clear_default_account))
					.setPositiveButton(
							getResources().getString(R.string.button_yes),
							new ClearDefaultAccountClickListener(
									this, preference))
					.setNegativeButton(
							getResources().getString(R.string.button_no),
							new ClearAccountCancelListener(
									this));

			builder.create().show();
		}

		// Returning false lets the default click handling continue, so list items still open their
		// own dialog.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Set when the login-required dialog is shown and saved across recreation so onCreate can show
	 * it again.
	 */
	boolean connectionSettingAsked = false;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Everything stored here is read back in onCreate when savedInstanceState is not null.
		super.onSaveInstanceState(outState);

		outState.putBoolean(CONNECTION_SETTING_ASK_KEY, connectionSettingAsked);
		outState.putInt(IRIS_FORMAT_TEMP_KEY, selectedFormatIndex);
		outState.putBoolean(SERVICE_ADDRESS_MODIFIED_KEY,
				serviceAddressModified);
		outState.putBoolean(IS_LOGOUT_KEY, loggedOut);
		outState.putBoolean(CUSTOMER_ID_CHANGED_KEY, customerIdChanged);
	}
}
