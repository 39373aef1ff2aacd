/*
 * Dialog listing devices in a table, loaded by a LoadDeviceTask, from which the user picks one and
 * hands its id to a DeviceSelectionListener. Each row carries its device id as view tag, and
 * devicesByTag maps the same ids to DeviceInfo so confirmSelection can look up the selected row.
 * The first load starts in onResume, and results arrive in onResultWithData, which rebuilds both
 * table and map. On recreation, a running task, the loaded map and the selected tag carry over
 * through a RetainedFragment and the saved Bundle; a fresh load starts only when neither task nor
 * map survived.
 */
package com.evbefen.irisecureidclient;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.LoadDeviceTask;
import com.evbefen.irisecureidclient.tasks.ServiceActions;
import com.evbefen.irisecureidclient.tasks.TaskCallback;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;

/**
 * The dialog for selecting a device from the list.
 */
public class DeviceSelectionDialog extends DialogFragment implements
		TaskCallback {

	/** Service address key. */
	public static final String SERVICE_ADDRESS_KEY = "service_address";

	/** Customer ID key. */
	public static final String CUSTOMER_ID_KEY = "customer_id";

	/**
	 * Tag of the retained fragment holding the running task and the device map across recreation.
	 */
	private static final String RETAINED_FRAGMENT_TAG = "retained_fragment";
	private static final String LOAD_FIRST_TIME_KEY = "key_load_first_time";
	private static final String SAVED_DATA_KEY = "saved_data_hashmap";
	private static final String SAVED_SELECTED_TAG_KEY = "saved_selected_tag";

	private Button cancelButton;
	Button okButton;
	private Button refreshButton;

	private TableLayout deviceTable;

	private BaseServiceTask task;
	/**
	 * Saved and restored so onResume starts the automatic load once per dialog, not again after
	 * each recreation.
	 */
	private boolean loadedFirstTime = false;

	/**
	 * Device id of the last selected row, set by DeviceRowClickListener or selectRow and saved
	 * across recreation.
	 */
	String selectedTag;
	/**
	 * Insertion-ordered, so rows rebuilt from it by setDevices keep the order the devices were
	 * loaded in.
	 */
	private LinkedHashMap<String, DeviceInfo> devicesByTag = new LinkedHashMap<String, DeviceInfo>();
	DeviceSelectionListener listener;

	/**
	 * One listener instance shared by every row.
	 */
	private final DeviceRowClickListener rowClickListener = new DeviceRowClickListener(
			this);

	final void refresh() {
		startDeviceLoad();
	}

	/**
	 * Inflates a row without attaching it, fills the three text cells and tags it with the device
	 * id, which selection and lookup both rely on.
	 */
	private void addDeviceRow(DeviceInfo deviceInfo) {
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View rowView = layoutInflater.inflate(R.layout.device_cert_row,
				deviceTable, false);

		TextView idView = (TextView) rowView.findViewById(R.id.txt_id);
		TextView nameView = (TextView) rowView.findViewById(R.id.txt_name);
		TextView descView = (TextView) rowView.findViewById(R.id.txt_desc);

		idView.setText(deviceInfo.getDeviceId());
		nameView.setText(deviceInfo.getDeviceName());
		descView.setText(deviceInfo.getDeviceDescription());

		// set the tag for row
		rowView.setTag(deviceInfo.getDeviceId());
		rowView.setOnClickListener(rowClickListener);

		deviceTable.addView(rowView);
	}

	/**
	 * Sets the selection to the speicified tag.
	 * 
	 * @param rowTag
	 *            the tag of selected record
	 */
	private void selectRow(String rowTag) {
		if (deviceTable != null) {
			for (int i = 0; i < deviceTable.getChildCount(); i++) {
				TableRow row = (TableRow) deviceTable.getChildAt(i);
				// rowTag is non-null here because the one caller checks it first; every row with a
				// matching tag is highlighted.
				if (row != null && rowTag.equals((String) row.getTag())) {
					row.setBackgroundColor(getResources().getColor(
							R.color.selected_color));
					row.setSelected(true);
					selectedTag = rowTag;
				}
			}
		}
	}

	/**
	 * Sets the devices to table.
	 * 
	 * @param items
	 *            a {@link LinkedHashMap} of {@link DeviceInfo}
	 */
	@SuppressWarnings("unchecked")
	private void setDevices(LinkedHashMap items) {
		// Does nothing if any of the three is null; rows are rebuilt from the given map, then that
		// map object itself becomes devicesByTag.
		if (devicesByTag != null && deviceTable != null && items != null) {
			devicesByTag.clear();
			deviceTable.removeAllViews();
			Iterator<Entry<String, DeviceInfo>> iterator = items.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Entry<String, DeviceInfo> entry = iterator.next();
				addDeviceRow(entry.getValue());
			}
			devicesByTag = items;
		}
	}

	private void startDeviceLoad() {
		// Each call creates a new task and overwrites the field, which onResult and
		// onResultWithData then check.
		task = new LoadDeviceTask(getResources().getString(R.string.title_get_device), getFragmentManager(), this);
		task.execute();
	}

	final void confirmSelection() {
		// getSelectedTag reads the rows' selected state rather than selectedTag and returns an
		// empty string when no row is selected, in which case nothing happens.
		String tag = getSelectedTag();
		if (!tag.equals("")) {
			DeviceInfo info = (DeviceInfo) devicesByTag.get(tag);
			// If the tag has no entry in devicesByTag, the dialog stays open and the listener is
			// not called.
			if (info != null) {
				if (listener != null) {
					listener.onDeviceSelected(info.getDeviceId());
				}
				dismiss();
			}
		}
	}

	private String getSelectedTag() {
		if (deviceTable != null) {
			for (int i = 0; i < deviceTable.getChildCount(); i++) {
				TableRow row = (TableRow) deviceTable.getChildAt(i);
				if (row != null && row.isSelected()) {
					return (String) row.getTag();
				}
			}
		}

		// Empty string rather than null, so confirmSelection can call equals on the result
		// directly.
		return "";
	}

	/**
	 * Resets the highlight and selected state of every selected row; selectedTag is left
	 * unchanged.
	 */
	final void clearSelection() {
		if (deviceTable != null) {
			for (int i = 0; i < deviceTable.getChildCount(); i++) {
				TableRow row = (TableRow) deviceTable.getChildAt(i);
				if (row != null && row.isSelected()) {
					row.setBackgroundColor(getResources().getColor(
							R.color.transparent));
					row.setSelected(false);
				}
			}
		}
	}

	public void setListener(DeviceSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onResult(long resultCode) {
		// Drops the finished task so a later save stores no task.
		task = null;
		return true;
	}

	@Override
	public boolean onResultWithData(long resultCode, Object data) {
		// get the device list
		boolean isFinished = false;

		// Without a current task the result is ignored and false is returned.
		if (task != null) {
			// Rows are removed for every outcome, so a failed or empty load leaves an empty table,
			// while devicesByTag is cleared only when data arrives.
			deviceTable.removeAllViews();
			if (data != null) {
				devicesByTag.clear();
				// Example: an array of three devices yields three rows in array order and three
				// map entries keyed by device id; a repeated id adds two rows but keeps only the
				// later DeviceInfo in the map.
				DeviceInfo[] result = (DeviceInfo[]) data;

				// populate the list of records
				for (DeviceInfo item : result) {
					addDeviceRow(item);
					devicesByTag.put(item.getDeviceId(), item);
				}

				clearSelection(); // clear the old selection

				// The task is cleared only on this branch; on the error and empty branches the
				// field stays set.
				task = null;
			} else if (task.getErrorMessage() != null
					&& !task.getErrorMessage().equals("")) {
				// A non-empty error message from the task is shown in a dialog; otherwise a null
				// result is reported as no certificates found.
				ClientUtils.showMessageDialog(
						getResources().getString(R.string.txt_information),
						getResources().getString(
								R.string.msg_get_device_certificate_failed)
								+ "\n" + task.getErrorMessage(), getActivity());
			} else {
				Toast.makeText(
						getActivity(),
						getResources().getString(R.string.msg_no_device_certificate),
						Toast.LENGTH_SHORT).show();
			}
			isFinished = true;
		}

		return isFinished;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Not cancelable, so back and outside touches don't cancel the dialog by default;
		// DeviceSelectionKeyListener handles back itself.
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog);
		setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setOnKeyListener(new DeviceSelectionKeyListener(this));
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view to be returned and to be used in follow-up code
		View contentView = inflater.inflate(R.layout.device_selection_dialog,
				container, false);

		cancelButton = (Button) contentView.findViewById(R.id.button_cancel);
		okButton = (Button) contentView.findViewById(R.id.button_ok);
		refreshButton = (Button) contentView.findViewById(R.id.button_refresh);
		deviceTable = (TableLayout) contentView.findViewById(R.id.table_device);

		cancelButton.setOnClickListener(new DeviceSelectionCancelListener(this));
		okButton.setOnClickListener(new DeviceSelectionOkListener(this));
		refreshButton.setOnClickListener(new DeviceSelectionRefreshListener(this));

		// First creation only ensures the retained fragment exists; the first load is left to
		// onResume.
		if (savedInstanceState == null) {
			// Add the retained fragment to the FragmentManager
			if (getFragmentManager().findFragmentByTag(
					RETAINED_FRAGMENT_TAG) == null) {
				getFragmentManager().beginTransaction()
						.add(new RetainedFragment(), RETAINED_FRAGMENT_TAG)
						.commit();
			}
		} else {
			loadedFirstTime = savedInstanceState.getBoolean(LOAD_FIRST_TIME_KEY);

			RetainedFragment retainedFragment = (RetainedFragment) getFragmentManager()
					.findFragmentByTag(RETAINED_FRAGMENT_TAG);
			if (retainedFragment != null) {
				// A still-running task is reattached; otherwise the saved map is redrawn and its
				// selection restored, and only with no saved map does a new load start.
				task = (BaseServiceTask) retainedFragment
						.getValue(ServiceActions.getActionName(6));
				if (task != null) {
					task.attach(this, getFragmentManager());
				} else {
					LinkedHashMap temp = (LinkedHashMap) retainedFragment
							.getValue(SAVED_DATA_KEY);
					if (temp != null) {
						setDevices(temp);
						selectedTag = savedInstanceState
								.getString(SAVED_SELECTED_TAG_KEY);
						if (selectedTag != null && selectedTag.length() > 0) {
							selectRow(selectedTag);
						}
					} else {
						startDeviceLoad();
					}
				}
			}
		}

		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// After recreation the restored flag is true, so the load started or resumed in
		// onCreateView is not repeated here.
		if (!loadedFirstTime) {
			// starts the devie loader
			startDeviceLoad();
			loadedFirstTime = true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(LOAD_FIRST_TIME_KEY, loadedFirstTime);
		outState.putString(SAVED_SELECTED_TAG_KEY, selectedTag);

		// The live task and device map go into the retained fragment, while the Bundle holds only
		// the flag and the selected tag.
		RetainedFragment retainedFragment = (RetainedFragment) getFragmentManager()
				.findFragmentByTag(RETAINED_FRAGMENT_TAG);
		if (retainedFragment != null) {
			retainedFragment
					.setValue(ServiceActions.getActionName(6), task);
			retainedFragment.setValue(SAVED_DATA_KEY, devicesByTag);
		}
	}
}
