/*
 * Dispatches pause-handler messages to a support-library PauseHandlerFragmentV4 held through a
 * WeakReference; shouldQueue answers true for every message.
 */
package com.evbefen.irisecureidclient;

import android.os.Message;

import java.lang.ref.WeakReference;

class FragmentV4PauseHandler extends PauseHandler {

	public FragmentV4PauseHandler(PauseHandlerFragmentV4 pausehandlerfragment) {
		fragmentRef = new WeakReference(pausehandlerfragment);
	}

	protected final boolean processMessage(Message msg) {
		PauseHandlerFragmentV4 fragment = (PauseHandlerFragmentV4) fragmentRef
				.get();
		if (fragment != null) {
			return fragment.onHandleMessage(msg);
		} else {
			// The fragment has been collected; the message is not handled.
			return false;
		}
	}

	protected final boolean shouldQueue(Message message) {
		return true;
	}

	WeakReference fragmentRef;
}
