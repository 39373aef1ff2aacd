/*
 * Runs runTask on a background thread while a ProgressDialogFragment, found or added under the
 * task title, is shown. The end or cancellation is queued as a message on a DialogMessageHandler,
 * which pause and resume control. attach rebinds a new owner, finds the dialog again, and
 * dismisses it if the task has already ended.
 */
package com.evbefen.irisecureidclient.tasks;

import android.app.FragmentManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.evbefen.irisecureidclient.ProgressDialogFragment;
import com.evbefen.irisecureidclient.ProgressListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task of the activities that use the framework FragmentManager:
 * the twin of BaseTask. It shows a ProgressDialogFragment while it runs and
 * reports to its TaskCallback, with its start time as the task id.
 */
public abstract class BaseServiceTask
	extends AsyncTask
	implements ProgressListener
{
	protected String taskTitle;
	/**
	 * Stays empty on success; doInBackground sets it to the exception's message, which may be
	 * null.
	 */
	protected String errorMessage = "";
	private ProgressDialogFragment dialog;
	protected FragmentManager fragmentManager;
	TaskCallback callback;
	protected List ids;
	/**
	 * Set once beginTask starts the real work, so a dialog found again in showDialog also gets its
	 * cancel disabled.
	 */
	private boolean dialogPending = false;
	private boolean finished = false;
	private int taskCode = -1;
	private DialogMessageHandler handler = new DialogMessageHandler(this);
	long startTime = System.currentTimeMillis();

	public BaseServiceTask(String title, FragmentManager fragmentManager, TaskCallback callback, int taskCode) {
		this.taskTitle = title;
		this.fragmentManager = fragmentManager;
		this.callback = callback;
		this.taskCode = taskCode;
		handler.resume();
	}

	private void showDialog() {
		dialog = (ProgressDialogFragment) fragmentManager.findFragmentByTag(taskTitle);
		// A fragment kept under the same tag is reused unless it has finished; otherwise a new one
		// is created with the title as argument and this task as its cancel listener.
		if (dialog == null || dialog.isFinished()) {
			dialog = new ProgressDialogFragment();
			Bundle args = new Bundle();
			args.putString(ProgressDialogFragment.TITLE_KEY, taskTitle);
			dialog.setArguments(args);
			dialog.setListener(this);
			dialog.show(fragmentManager, taskTitle);
		} else {
			if (dialogPending) {
				dialog.setListener(this);
				dialog.requestDisableCancel();
			}
		}
	}

	private void dismissDialog() {
		if (dialog != null) {
			dialog.finish();
			dialog = null;
		}
	}

	protected abstract Object runTask(Object... params) throws Exception;

	@Override
	public final void onCancelRequested() {
		cancel(true);
	}

	public void attach(TaskCallback callback, FragmentManager fragmentManager) {
		this.callback = callback;
		this.fragmentManager = fragmentManager;

		showDialog();

		if (finished)
			dismissDialog();
	}

	protected void beginTask() {
		dialogPending = true;
		// Called from runTask on the worker thread; it relies on the dialog set by onPreExecute
		// and disables its cancel for the rest of the run.
		dialog.requestDisableCancel();
	}

	protected void updateProgress(String message) {
		dialog.showStatus(message);
	}

	public void setIds(List ids) {
		this.ids = ids;
	}

	public void copyIds(List ids) {
		this.ids = new ArrayList(ids);
	}

	public void pause() {
		handler.pause();
	}

	public void resume() {
		handler.resume();
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getTaskCode() {
		return taskCode;
	}

	public long getStartTime() {
		return startTime;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result = null;
		try {
			result = runTask(params);
		} catch (Exception e) {
			Log.e("IriSecureIdClient", "Error of " + taskTitle + ": " + e);
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		dismissDialog();
		Message message = new Message();
		// Code 22 marks a cancellation and 21 a finished run carrying the result; both go through
		// the handler, not straight to the callback.
		message.what = 22;
		handler.queueMessage(message);
		// Recorded so that an attach after the end dismisses the dialog it finds again.
		finished = true;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		dismissDialog();
		Message message = new Message();
		message.what = 21;
		message.obj = result;
		handler.queueMessage(message);
		finished = true;
	}

	@Override
	protected void onPreExecute() {
		showDialog();
	}
}
