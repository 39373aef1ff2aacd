/*
 * Shows the service's devices as rows of a table and keeps a map from device id to DeviceInfo in
 * step with those rows, each row being tagged with its device id. showDevices rebuilds the map and
 * the table from scratch, addDeviceRow and updateDeviceRow add or refresh single entries, and
 * removeDevices drops entries from both. Selection is read from each row's selected state. The add
 * and update callbacks release the click guard held under tabId, except when an added device is
 * already listed.
 */
package com.evbefen.irisecureidclient;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.evbefen.irisecureid.facade.DeviceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The security screen with the devices registered with the service listed in
 * a table, all at once.
 */
public class CertificateTabActivity extends AbstractCertificateActivity {

	/**
	 * Button id whose click guard resetClickGuard releases.
	 */
	int tabId;

	private TableLayout deviceTable;

	/**
	 * Keyed by device id in insertion order and holding the same devices as the table rows, so
	 * findDevice can turn a row tag back into its DeviceInfo.
	 */
	private LinkedHashMap<String, DeviceInfo> devices = new LinkedHashMap<String, DeviceInfo>();

	@Override
	View createDeviceView(LayoutInflater inflater) {
		View deviceView = inflater.inflate(R.layout.device_cert, null);
		// Kept so later calls can add, find and remove rows; it is null until this runs, which
		// getSelectedDeviceIds checks for.
		deviceTable = (TableLayout) deviceView.findViewById(R.id.table_device);
		return deviceView;
	}

	@Override
	void setButtonListeners() {
		addButton.setOnClickListener(new CertificateAddClickListener(this));
		cancelButton.setOnClickListener(new CertificateCancelClickListener(this));
		deleteButton.setOnClickListener(new CertificateDeleteClickListener(this));
		editButton.setOnClickListener(new CertificateEditClickListener(this));
		refreshButton.setOnClickListener(new CertificateRefreshClickListener(this));
		browseButton.setOnClickListener(new CertificateImportListener(this));
		filePathEdit.setOnTouchListener(new CertificateTabTouchListener(this));
	}

	@Override
	public void resetClickGuard() {
		buttonHelper.release(tabId);
	}

	@Override
	List getSelectedDeviceIds() {
		List ids = new ArrayList();
		// Collects the tags of selected rows, which are the device ids set in addDeviceRow; the
		// list is empty when the table is not built yet or nothing is selected.
		for (int i = 0; deviceTable != null && i < deviceTable.getChildCount(); i++) {
			View row = deviceTable.getChildAt(i);
			if (row.isSelected())
				ids.add(row.getTag());
		}
		return ids;
	}

	@Override
	DeviceInfo findDevice(Object id) {
		return devices.get(id);
	}

	@Override
	void showDevices(DeviceInfo[] list) {
		// Map and rows are cleared together so a reload leaves no stale ids; a null list leaves
		// the table empty.
		devices.clear();
		deviceTable.removeAllViews();
		if (list != null) {
			for (DeviceInfo device : list)
				addDeviceRow(device);
		}
		updateButtons();
	}

	private void addDeviceRow(DeviceInfo device) {
		// Inflated with the table as parent but not attached, so the row gets the table's layout
		// params and addView attaches it only once.
		TableRow row = (TableRow) LayoutInflater.from(this).inflate(R.layout.device_cert_row, deviceTable, false);
		row.setTag(device.getDeviceId());
		row.setOnClickListener(new CertificateSelectionToggleListener(this));
		deviceTable.addView(row);
		// Must follow addView, because updateDeviceRow finds the row by its tag inside the table.
		updateDeviceRow(device);
	}

	private void updateDeviceRow(DeviceInfo device) {
		devices.put(device.getDeviceId(), device);
		// findViewWithTag returns the first view with an equal tag, so for a duplicate id only the
		// first row is refreshed.
		View row = deviceTable.findViewWithTag(device.getDeviceId());
		((TextView) row.findViewById(R.id.txt_id)).setText(device.getDeviceId());
		((TextView) row.findViewById(R.id.txt_name)).setText(device.getDeviceName());
		((TextView) row.findViewById(R.id.txt_desc)).setText(device.getDeviceDescription());
	}

	@Override
	void removeDevices(String[] ids) {
		// Each id leaves both the map and the table so the two stay in step.
		for (String id : ids) {
			devices.remove(id);
			deviceTable.removeView(deviceTable.findViewWithTag(id));
		}
	}

	@Override
	final void showRemoveDialog() {
		showRemoveDialog(new CertificateDeleteDeviceListener(this), new CertificateNoopListener(this),
				new CertificateDismissListener(this));
	}

	@Override
	public void onDeviceAdded(DeviceInfo deviceInfo, int requestCode) {
		// A device that is already listed is not added twice; the user is asked about refreshing
		// instead, and the click guard is not released here.
		if (devices.containsKey(deviceInfo.getDeviceId())) {
			showRefreshDialog(deviceInfo.getDeviceId(), new CertificateReloadListener(this), new CertificateReloadCancelListener(this));
			return;
		}
		addDeviceRow(deviceInfo);
		resetClickGuard();
	}

	@Override
	public void onDeviceUpdated(DeviceInfo deviceInfo, int requestCode) {
		// Only devices already shown are updated and unknown ids are ignored, but the click guard
		// is released either way.
		if (devices.containsKey(deviceInfo.getDeviceId()))
			updateDeviceRow(deviceInfo);
		resetClickGuard();
	}
}
