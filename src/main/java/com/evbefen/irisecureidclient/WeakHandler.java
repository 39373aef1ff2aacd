/*
 * Handler that holds the capture view only through a weak reference; its handleMessage ignores
 * every message.
 */
package com.evbefen.irisecureidclient;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakHandler extends Handler {
	WeakReference activityRef;

	public WeakHandler(IrisCaptureView activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
