/*
 * Runs one background operation behind a progress dialog and queues its outcome as a message on a
 * TaskMessageHandler. Subclasses implement runTask; doInBackground catches any exception from it,
 * logs it, keeps its message and returns null. onPreExecute shows or reuses a ProgressFragment
 * tagged with the title. onPostExecute and onCancelled dismiss that fragment, queue message 21
 * with the result or 22 with none, and mark the task finished. attach lets a new callback and
 * fragment manager take over; it reshows the dialog and dismisses it at once if the task has
 * already finished.
 */
package com.evbefen.irisecureidclient.tasks;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.evbefen.irisecureid.returncodes.ConcurrentUpdateFault;
import com.evbefen.irisecureid.returncodes.CryptoFault;
import com.evbefen.irisecureid.api.service.returncodes.DeviceFault;
import com.evbefen.irisecureid.api.service.returncodes.DuplicateEnrolleeFault;
import com.evbefen.irisecureid.api.service.returncodes.EnrolleeNotFoundFault;
import com.evbefen.irisecureid.returncodes.EnrolleeServiceFault;
import com.evbefen.irisecureid.api.service.returncodes.InvalidCredentialFault;
import com.evbefen.irisecureid.returncodes.InvalidCustomerFault;
import com.evbefen.irisecureid.api.service.returncodes.InvalidIrisFault;
import com.evbefen.irisecureid.returncodes.InvalidParameterFault;
import com.evbefen.irisecureid.api.service.returncodes.IrisCaptureFault;
import com.evbefen.irisecureid.api.service.returncodes.ServerFault;
import com.evbefen.irisecureid.returncodes.ServiceAccessDeniedFault;
import com.evbefen.irisecureid.returncodes.UnknownFault;
import com.evbefen.irisecureid.api.service.returncodes.UserFault;
import com.evbefen.irisecureid.api.service.returncodes.UserNotFoundFault;
import com.evbefen.irisecureid.returncodes.WebServiceFault;
import com.evbefen.irisecureidclient.FragmentProgressListener;
import com.evbefen.irisecureidclient.ProgressFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTask
	extends AsyncTask
	implements FragmentProgressListener
{
	protected String title;
	/**
	 * Stays empty unless runTask throws; then it holds the exception's message, which can itself
	 * be null.
	 */
	protected String errorMessage = "";
	/**
	 * Null until showDialog runs and again after dismissDialog; updateDialogMessage and keepDialog
	 * dereference it without a check, so they must only run while it is set.
	 */
	private ProgressFragment dialog;
	protected FragmentManager fragmentManager;
	protected TaskCallback callback;
	protected List items;
	/**
	 * Set by keepDialog; when showDialog finds a live fragment under this title, it rebinds the
	 * listener and disables cancelling again only if this is true.
	 */
	private boolean dialogPending = false;
	/**
	 * Set after the dialog is dismissed in onPostExecute or onCancelled, so that attach knows to
	 * dismiss the dialog it has just reshown.
	 */
	private boolean finished = false;
	private int requestCode = -1;
	private TaskMessageHandler handler = new TaskMessageHandler(this);
	/**
	 * Taken when the object is constructed, not when execute runs.
	 */
	long startTime = System.currentTimeMillis();

	public BaseTask(String title, FragmentManager fragmentManager, TaskCallback callback, int requestCode) {
		this.title = title;
		this.fragmentManager = fragmentManager;
		this.callback = callback;
		this.requestCode = requestCode;
		// The handler starts in its resumed state; pause and resume switch it later.
		handler.resume();
	}
	
	private void showDialog() {
		// An existing fragment with this title is reused unless its isFinished reports it done; in
		// that case a new one is created and shown.
		dialog = (ProgressFragment) fragmentManager.findFragmentByTag(title);
		if (dialog == null || dialog.isFinished()) {
			dialog = new ProgressFragment();
			Bundle args = new Bundle();
			args.putString("title", title);
			dialog.setArguments(args);
			dialog.setListener(this);
			dialog.show(fragmentManager, title);
		} else {
			if (dialogPending) {
				dialog.setListener(this);
				dialog.requestDisableCancel();
			}
		}
	}
	
	private void dismissDialog() {
		if (dialog != null) {
			// The reference is dropped after finish, so a second dismissDialog call does nothing.
			dialog.finish();
			dialog = null;
		}
	}
	
	protected abstract Object runTask(Object... params) throws InvalidCredentialFault, ConcurrentUpdateFault,
		CryptoFault, DeviceFault, EnrolleeNotFoundFault, UserNotFoundFault, EnrolleeServiceFault,
		ServiceAccessDeniedFault, IrisCaptureFault, DuplicateEnrolleeFault, InvalidCustomerFault,
		InvalidIrisFault, InvalidParameterFault, UserFault, WebServiceFault, ServerFault, UnknownFault, TaskException;
	
	@Override
	public final void onCancelRequested() {
		// Fired from the progress fragment; cancel(true) may interrupt the worker thread, and
		// AsyncTask then calls onCancelled instead of onPostExecute.
		cancel(true);
	}

	public void attach(TaskCallback callback, FragmentManager fragmentManager) {
		this.callback = callback;
		this.fragmentManager = fragmentManager;
		
		// showDialog runs before the finished check, so a dialog is bound to the new manager and
		// is then dismissed at once if the task has already ended.
		showDialog();
		
		if (finished)
			dismissDialog();
	}
	
	protected void updateDialogMessage(String message) {
		dialog.showStatus(message);
	}

	public void setItems(List list) {
		// Stores the caller's list itself, unlike copyItems, which copies the elements into a new
		// ArrayList.
		items = list;
	}

	public void pause() {
		handler.pause();
	}

	public void copyItems(List items) {
		this.items = new ArrayList();
		this.items.addAll(items);
	}

	public void resume() {
		handler.resume();
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result = null;
		try {
			// Any exception from runTask, TaskException included, ends here. For example, when no
			// service is available the result stays null and errorMessage becomes "Service
			// unavailable.", so callers must check both values.
			result = runTask(params);
		} catch (Exception e) {
			Log.e("IriSecureIdClient", "Error of " + title + ": " + e);
			if (e != null)
				errorMessage = e.getMessage();
		}
		return result;
	}
	
	protected void keepDialog() {
		// Asks the dialog to disable cancelling now and records this so that a reattach does the
		// same.
		dialogPending = true;
		dialog.requestDisableCancel();
	}
	
	public int getRequestCode() {
		return requestCode;
	}
	
	public long getStartTime() {
		return startTime;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		dismissDialog();
		Message message = new Message();
		// A cancelled task queues what 22 with no result object.
		message.what = 22;
		handler.queueMessage(message);
		// finished is set only after the message is queued.
		finished = true;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		dismissDialog();
		Message message = new Message();
		// what 21 carries the result, which is null whenever runTask threw.
		message.what = 21;
		message.obj = result;
		handler.queueMessage(message);
		finished = true;
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the dialog reference is set by the time
		// runTask calls keepDialog.
		showDialog();
	}
}
