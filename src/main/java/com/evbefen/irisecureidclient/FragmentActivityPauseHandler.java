/*
 * Delivers pause-handler messages to a PauseHandlerFragmentActivity's onHandleMessage through a
 * WeakReference, and answers true from shouldQueue for every message.
 */
package com.evbefen.irisecureidclient;

import android.os.Message;

import java.lang.ref.WeakReference;

class FragmentActivityPauseHandler extends PauseHandler {

	public FragmentActivityPauseHandler(
			PauseHandlerFragmentActivity pausehandlerfragmentactivity) {
		activityRef = new WeakReference(pausehandlerfragmentactivity);
	}

	protected final boolean processMessage(Message msg) {
		PauseHandlerFragmentActivity activity = (PauseHandlerFragmentActivity) activityRef
				.get();
		if (activity != null) {
			return activity.onHandleMessage(msg);
		} else {
			// The activity was collected, so the message counts as not handled.
			return false;
		}
	}

	protected final boolean shouldQueue(Message message) {
		return true;
	}

	WeakReference activityRef;
}
