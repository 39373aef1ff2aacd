/*
 * Opens the iris device in the background in two stages: it loads the native library, then
 * initializes the device. Before each stage, and again at the end, it publishes a localized status
 * string. A nonzero code from either stage is logged with its message and returned as
 * RESULT_INIT_ERROR or RESULT_OPEN_ERROR. Cancellation is checked before each stage and before the
 * final status, and success returns RESULT_OK.
 */
package com.evbefen.irisecureidclient.device;

import android.app.FragmentManager;
import android.content.Context;
import android.util.Log;

import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.TaskCallback;

public class OpenDeviceTask extends BaseServiceTask {
    public static final int PROGRESS_STEPS = 26;
	
	/// No Error
	public static final int RESULT_OK                     = 0;
	
    /// Initialization Error
	public static final int RESULT_INIT_ERROR             = 1;
	
	/// Opening Error
	public static final int RESULT_OPEN_ERROR             = 2;
	
	public static final int RESULT_3       				  = 3;
	
	public static final int RESULT_4               		  = 4;
	
	public static final int RESULT_5               		  = 5;
	
	public static final int RESULT_6          	 		  = 6;
	
	/// Cancelled
	public static final int RESULT_CANCELLED              = 7;
		
	private static final int reservedP = 0;
	private static final int reservedQ = 0;
	
	public OpenDeviceTask(String taskName, FragmentManager fragmentManager, TaskCallback callback) {
        super(taskName, fragmentManager, callback, PROGRESS_STEPS);
	}

	@Override
	protected Object runTask(Object... params) {
		// The first parameter must be a Context; any other type throws ClassCastException, and a
		// null one makes the task return null instead of a result code.
		Context context = (Context)params[0];
		
		if (context == null) return null;
		
		if (isCancelled()) {
			return RESULT_CANCELLED;
		}
		publishProgress(context.getResources().getString(R.string.txt_initialize_device));
		int retErr = IrisDeviceManager.loadLibrary(context.getApplicationContext());
		if (retErr != 0) {
			Log.e("IriSecureIdClient", "Error Init Camera: " + IrisDeviceManager.getErrorMessage(retErr));
			return RESULT_INIT_ERROR;
		}
		
		if (isCancelled()) {
			return RESULT_CANCELLED;
		}
		
		publishProgress(context.getResources().getString(R.string.txt_open_device));
		// Reached only when loadLibrary returned 0, so device initialization always follows a
		// successful library load.
		retErr = IrisDeviceManager.initDevice();
		if (retErr != 0) {
			Log.e("IriSecureIdClient", "Error Open Camera: " + IrisDeviceManager.getErrorMessage(retErr));
			return RESULT_OPEN_ERROR;
		}
		
		if (isCancelled()) {
			return RESULT_CANCELLED;
		}
		
		publishProgress(context.getResources().getString(R.string.txt_starting_camera));

		return RESULT_OK; //no errors
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		// Each publishProgress call in runTask passes a single String, so values[0] is that status
		// text, which is forwarded to the progress display.
		updateProgress((String)values[0]);
	}
}
