/*
 * Turns result messages into callbacks on the owning BaseTask, which is held weakly. It answers
 * true to shouldQueue for every message.
 */
package com.evbefen.irisecureidclient.tasks;

import android.os.Message;

import com.evbefen.irisecureidclient.PauseHandler;

import java.lang.ref.WeakReference;

class TaskMessageHandler extends PauseHandler {
	WeakReference ownerRef;
	
	public TaskMessageHandler(BaseTask owner) {
		ownerRef = new WeakReference(owner);
	}

	@Override
	protected final boolean shouldQueue(Message msg) {
		return true;
	}

	@Override
	protected final boolean processMessage(Message msg) {
		BaseTask owner = (BaseTask) ownerRef.get();
		// If the owner has been collected, or what is neither 22 nor 21, the method returns false.
		if (owner != null)
		switch (msg.what) {
			// Code 22 passes only the start time, and 21 also passes msg.obj. Both return true
			// even without a callback.
			case 22:
				if (owner.callback != null)
					owner.callback.onResult(owner.startTime);
				return true;
			case 21:
				if (owner.callback != null)
					owner.callback.onResultWithData(owner.startTime, msg.obj);
				return true;
			default:
				break;
		}
		return false;
	}
}
