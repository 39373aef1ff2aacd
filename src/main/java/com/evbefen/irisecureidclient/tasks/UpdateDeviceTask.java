/*
 * Updates device information through the service adapter in the background, using request code 31.
 * execute takes an Integer of flags and a DeviceInfo. The adapter's result is returned, or null if
 * the task is cancelled before the call.
 */
package com.evbefen.irisecureidclient.tasks;

import android.support.v4.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureid.returncodes.ConcurrentUpdateFault;
import com.evbefen.irisecureid.api.service.returncodes.EnrolleeNotFoundFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.api.service.returncodes.UserFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

public class UpdateDeviceTask extends BaseTask {
	public static final int DEVICE_INFO_CODE = 31;
	public static final int INFO_FLAG_FULL = 2;
	public static final int INFO_NONE = 0;
	public static final int INFO_DEFAULT = 1;

	public UpdateDeviceTask(String title, FragmentManager fragmentManager, TaskCallback callback) {
		super(title, fragmentManager, callback, DEVICE_INFO_CODE);
	}
	
	@Override
	protected Object runTask(Object... params) throws ConcurrentUpdateFault, EnrolleeNotFoundFault, ServiceAccessDeniedFault,
	InvalidCustomerFault, InvalidParameterFault, UserFault, WebServiceFault, UnknownFault, TaskException {
		Object result = null;
		if (isCancelled())
			result = null;
		else {
			IriSecureIdAdapter service = ServiceHolder.getService();
			// Throwing here leaves the result null, with errorMessage set to "Service
			// unavailable." by doInBackground.
			if (service == null)
				throw new TaskException("Service unavailable.");
			// params[0] must be a non-null Integer; otherwise unboxing throws and the task yields
			// null.
			int flags = (Integer) params[0];
			DeviceInfo deviceInfo = (DeviceInfo) params[1];
			if (isCancelled())
				result = null;
			else {
				// keepDialog comes only after the second cancellation check, just before the
				// service call.
				keepDialog();
				result = service.updateDevice(flags, deviceInfo);
			}
		}
		return result;
	}
}
