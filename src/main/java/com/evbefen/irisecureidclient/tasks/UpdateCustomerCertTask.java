/*
 * Runs one certification update through the shared service adapter. It reads an iris image and a
 * user name from the task parameters, checks for cancellation before and after getting the
 * service, calls keepDialog, and returns whatever updateCertification returns. A missing service
 * becomes a TaskException, and service faults pass straight out of runTask.
 */
package com.evbefen.irisecureidclient.tasks;

import android.support.v4.app.FragmentManager;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.api.service.returncodes.DeviceFault;
import com.evbefen.irisecureid.api.service.returncodes.DuplicateEnrolleeFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.api.service.returncodes.UserFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

public class UpdateCustomerCertTask
	extends BaseTask
{
	/**
	 * ENROLL_DEFAULT is bound to ENROLL_CODE, so both equal 1; ENROLL_NONE is 0.
	 */
	public static final int ENROLL_CODE = 1;
	public static final int ENROLL_WITH_KEY = 2;
	public static final int ENROLL_NONE = 0;
	public static final int ENROLL_DEFAULT = ENROLL_CODE;
	
	public UpdateCustomerCertTask(String title, FragmentManager fragmentManager, TaskCallback callback) {
		// ENROLL_CODE (1) is passed as the fourth argument to the base constructor.
		super(title, fragmentManager, callback, ENROLL_CODE);
	}
	
	/**
	 * params[0] must be a byte[] and params[1] a String; anything else throws ClassCastException,
	 * and fewer than two parameters throws ArrayIndexOutOfBoundsException. A cancelled task
	 * returns null without calling the service.
	 */
	@Override
	protected Object runTask(Object... params)
		throws DeviceFault, ServiceAccessDeniedFault, DuplicateEnrolleeFault, InvalidCustomerFault,
		UserFault, WebServiceFault, UnknownFault, TaskException
	{
		Object result = null;
		if (isCancelled())
			result = null;
		else {
			IriSecureIdAdapter service = ServiceHolder.getService();
			if (service == null)
				throw new TaskException("Service unavailable.");
			byte[] irisImage = (byte[]) params[0];
			String templateUser = (String) params[1];
			// The second check sits just before the service call, so a cancel that arrives while
			// the parameters are read still skips the update.
			if (isCancelled())
				result = null;
			else {
				// keepDialog runs only on the path that sends the update.
				keepDialog();
				result = service.updateCertification(irisImage, templateUser);
			}
		}
		return result;
	}
}
