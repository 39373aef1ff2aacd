/*
 * When run, starts device polling on the capture view, skipping it if the weakly held view was
 * already collected.
 */
package com.evbefen.irisecureidclient;

import java.lang.ref.WeakReference;

class WeakRunnable implements Runnable {
	WeakReference activityRef;

	public WeakRunnable(IrisCaptureView activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void run() {
		IrisCaptureView activity = (IrisCaptureView) this.activityRef
				.get();
		if (activity != null)
			activity.startDevicePolling();
	}
}
