/*
 * Queues messages for a support-library Fragment through a FragmentV4PauseHandler: posted messages
 * are queued as copies, the handler is paused in onPause and resumed in onResume, and
 * onHandleMessage receives each delivery. The queue is parked in a MapFragment under
 * RETAINED_FRAGMENT_TAG, keyed by SAVED_QUEUE_KEY plus fragmentName. fragmentName is carried in
 * the saved-state bundle so that onCreate rebuilds the same key.
 */
package com.evbefen.irisecureidclient;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.util.List;

public abstract class PauseHandlerFragmentV4 extends Fragment {
	private static final String SAVED_QUEUE_KEY = "PauseHandlerFragmentV4_saved_message_queue";
	private static final String FRAGMENT_NAME_KEY = "fragment_name";
	protected static final String RETAINED_FRAGMENT_TAG = "retained_fragment";

	private FragmentV4PauseHandler messageHandler;

	protected String fragmentName = "";

	public PauseHandlerFragmentV4() {
		messageHandler = new FragmentV4PauseHandler(this);
	}

	protected abstract boolean onHandleMessage(Message message);

	protected final void postMessage(Message msg) {
		// Takes a fresh Message whose target is the handler and copies the caller's what, args,
		// obj, replyTo and data into it, so the queued message is a separate object from msg.
		Message cloneMsg = Message.obtain(messageHandler);
		cloneMsg.copyFrom(msg);

		messageHandler.queueMessage(cloneMsg);
	}

	public void setFragmentName(String fragmentName) {
		this.fragmentName = fragmentName;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Lu lai data
		if (savedInstanceState == null) {
			if (getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG) == null) {
				MapFragment dataFragment = new MapFragment();

				getFragmentManager().beginTransaction().add(dataFragment, RETAINED_FRAGMENT_TAG).commit();
			}
		} else {
			// Read before the key below is built. A name set after onSaveInstanceState would not
			// match the key already written.
			fragmentName = savedInstanceState.getString(FRAGMENT_NAME_KEY);

			MapFragment dataFragment = (MapFragment) getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG);
			if (dataFragment != null) {
				List oldQueue = (List) dataFragment.getValue(SAVED_QUEUE_KEY
						+ fragmentName);
				if (oldQueue != null)
					messageHandler.restoreQueue(oldQueue);
			}
		}
	}

	public void onPause() {
		super.onPause();
		messageHandler.pause();
	}

	public void onResume() {
		super.onResume();
		messageHandler.resume();
	}

	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);

		bundle.putString(FRAGMENT_NAME_KEY, fragmentName);

		// Lu lai data
		MapFragment dataFragment = (MapFragment) getFragmentManager().findFragmentByTag(RETAINED_FRAGMENT_TAG);
		if (dataFragment != null) {
			dataFragment.setValue(SAVED_QUEUE_KEY + fragmentName,
					messageHandler.getMessageQueue());
		}
	}

}
