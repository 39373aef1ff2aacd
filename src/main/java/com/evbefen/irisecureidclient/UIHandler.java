/*
 * Handler that holds its TwoCapturesController only through a weak reference, so messages waiting
 * in the queue do not keep the controller alive.
 */
package com.evbefen.irisecureidclient;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UIHandler extends Handler {
	WeakReference controllerRef;

	public UIHandler(TwoCapturesController controller) {
		this.controllerRef = new WeakReference(controller);
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
