package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.DeviceCriteria;
import com.evbefen.irisecureid.facade.DeviceInfo;

/**
 * Gets the devices of a page (argument 0, a DeviceCriteria; none for all of them).
 * Returns DeviceInfo[], or null when there is none.
 */
public class LoadDeviceTask extends BaseServiceTask {
	public static final int LOAD_DEVICE_REQUEST_CODE = 6;

	public LoadDeviceTask(String title, FragmentManager fragmentManager, TaskCallback callback) {
		super(title, fragmentManager, callback, LOAD_DEVICE_REQUEST_CODE);
	}

	@Override
	protected Object runTask(Object... params) throws Exception {
		if (isCancelled())
			return null;
		IriSecureIdAdapter service = ServiceHolder.getService();
		if (service == null)
			throw new TaskException("Service unavailable.");
		DeviceCriteria criteria = params.length > 0 ? (DeviceCriteria) params[0] : null;
		if (isCancelled())
			return null;
		beginTask();
		DeviceInfo[] devices = service.listDevices(criteria);
		return devices.length > 0 ? devices : null;
	}
}
