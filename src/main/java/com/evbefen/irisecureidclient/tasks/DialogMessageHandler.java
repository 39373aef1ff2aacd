/*
 * Turns result messages into callbacks on the owning BaseServiceTask, which is held weakly. It
 * answers true to shouldQueue for every message.
 */
package com.evbefen.irisecureidclient.tasks;

import android.os.Message;

import com.evbefen.irisecureidclient.PauseHandler;

import java.lang.ref.WeakReference;

class DialogMessageHandler extends PauseHandler {
	WeakReference ownerRef;
	
	public DialogMessageHandler(BaseServiceTask owner) {
		ownerRef = new WeakReference(owner);
	}
	
	@Override
	protected final boolean shouldQueue(Message message) {
		return true;
	}

	@Override
	protected final boolean processMessage(Message message) {
		BaseServiceTask owner = (BaseServiceTask) ownerRef.get();
		// If the owner has been collected, or the message's what is neither 22 nor 21, the method
		// returns false.
		if (owner != null)
		switch(message.what) {
			// Code 22 passes only the start time, and 21 also passes message.obj. Both return true
			// even when no callback is set.
			case 22:
				if (owner.callback != null)
					owner.callback.onResult(owner.startTime);
				return true;
			case 21:
				if (owner.callback != null)
					owner.callback.onResultWithData(owner.startTime, message.obj);
				return true;
			default: break;
		}
		return false;
	}
}
