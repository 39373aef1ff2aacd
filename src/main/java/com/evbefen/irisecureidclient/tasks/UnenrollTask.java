/*
 * Unenrolls the IDs in the inherited ids list through the shared ServiceHolder adapter. Each
 * per-ID failure is gathered into errorMessage. runTask checks for cancellation before and after
 * validating its input, then returns the UnenrollResults, or null.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;
import android.content.Context;
import android.util.Log;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.UnenrollFailedItem;
import com.evbefen.irisecureid.facade.UnenrollResults;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.returncodes.UnenrollFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.api.service.returncodes.UserFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;

import java.util.Iterator;
import java.util.List;

public class UnenrollTask extends BaseServiceTask {
	/**
	 * Passed to the base task constructor as this task's request code.
	 */
	public static final int UNENROLL_REQUEST_CODE = 12;
	public static final int UNENROLL_FLAG = 1;
	private static final int STATE_IDLE = 0x0;
	private static final int STATE_DEFAULT = STATE_IDLE;
	
	public UnenrollTask(String title, FragmentManager fragmentManager,
			TaskCallback callback) {
		super(title, fragmentManager, callback, UNENROLL_REQUEST_CODE);
	}
	
	/**
	 * A missing service throws TaskException. An empty id list or a null context is instead
	 * reported by setting errorMessage and returning null.
	 */
	@Override
	protected Object runTask(Object... params)
		throws ServiceAccessDeniedFault, InvalidCustomerFault, InvalidParameterFault, UserFault, WebServiceFault, UnenrollFault, UnknownFault, TaskException
	{
		Object result = null;
		if (isCancelled())
			result = null;
		else {
			IriSecureIdAdapter service = ServiceHolder.getService();
			if (service == null)
				throw new TaskException("Service unavailable.");
			if (ids == null || ids.size() == 0) {
				Log.e("IriSecureIdClient", "Error of " + taskTitle + " : list of ID empty");
				errorMessage = "List of ID empty";
				return null;
			}
			// params[0] must be the Context. If no params are passed, the indexing throws.
			Context context = (Context) params[0];
			if (context == null) {
				Log.e("IriSecureIdClient", "Error of " + taskTitle + " : context is null");
				errorMessage = "context is null";
				return null;
			}
			// Cancellation is checked again just before beginTask and the remote call.
			if (isCancelled())
				result = null;
			else {
				beginTask();
				// The id list is copied into a String array for the adapter call.
				UnenrollResults unenrollResults = service.unenroll((String[]) ids.toArray(new String[0]));
				List failedItemList = unenrollResults.getFailedItemList();
				// Each failed item adds one "id: messages" line. For example, two failures add two
				// lines, and the results are still returned.
				if (failedItemList != null && failedItemList.size() > 0) {
					Iterator i = failedItemList.iterator();
					while (i.hasNext()) {
						UnenrollFailedItem item = (UnenrollFailedItem) i.next();
						errorMessage += (item.getFailedId() + ": " + item.getResultMessages() + "\n");
					}
				}
				result = unenrollResults;
			}
		}
		return result;
	}
	
	/**
	 * The first progress value must be a String, which is passed to updateProgress.
	 */
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		updateProgress((String) values[0]);
	}
}
