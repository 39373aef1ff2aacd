/*
 * Gives a support-library FragmentActivity a pause-aware message queue through a
 * FragmentActivityPauseHandler, which is paused in onPause and resumed in onResume, with delivery
 * in onHandleMessage. On first creation a MapFragment is added under RETAINED_FRAGMENT_TAG through
 * the support fragment manager. onSaveInstanceState stores the handler's queue in that fragment,
 * and onRestoreInstanceState passes the stored queue back.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.os.Message;

import java.util.List;

public abstract class PauseHandlerFragmentActivity extends android.support.v4.app.FragmentActivity
{

	private static final String SAVED_QUEUE_KEY = "PauseHandlerFragmentActivity_saved_message_queue";
	protected static final String RETAINED_FRAGMENT_TAG = "retained_fragment";
	private FragmentActivityPauseHandler messageHandler;

	public PauseHandlerFragmentActivity() {
		messageHandler = new FragmentActivityPauseHandler(this);
	}

	protected abstract boolean onHandleMessage(Message message);

	protected final void postMessage(Message msg) {
		messageHandler.queueMessage(msg);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			if (getSupportFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG) == null) {
				MapFragment dataFragment = new MapFragment();

				// commit only schedules the add, so the holder may not be findable by its tag
				// until the transaction has run.
				getSupportFragmentManager().beginTransaction().add(dataFragment, RETAINED_FRAGMENT_TAG).commit();
			}
		}
	}

	public void onPause() {
		super.onPause();
		messageHandler.pause();
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		MapFragment dataFragment = (MapFragment) getSupportFragmentManager()
				.findFragmentByTag(RETAINED_FRAGMENT_TAG);

		if (dataFragment != null) {
			// onRestoreInstanceState runs after onStart and before onResume, so the old queue is
			// back in the handler before it resumes.
			List oldQueue = (List) dataFragment.getValue(SAVED_QUEUE_KEY);
			if (oldQueue != null)
				messageHandler.restoreQueue(oldQueue);
		}
	}

	public void onResume() {
		super.onResume();
		messageHandler.resume();
	}

	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);

		// Lu lai data
		MapFragment dataFragment = (MapFragment) getSupportFragmentManager()
				.findFragmentByTag(RETAINED_FRAGMENT_TAG);
		if (dataFragment != null) {
			dataFragment.setValue(SAVED_QUEUE_KEY,
					messageHandler.getMessageQueue());
		}
	}
}
