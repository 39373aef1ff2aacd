package com.evbefen.irisecureidclient;

import java.lang.ref.WeakReference;

class WeakRunnable implements Runnable {
	WeakReference activityRef;

	public WeakRunnable(IrisCaptureController activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void run() {
		IrisCaptureController activity = (IrisCaptureController) this.activityRef
				.get();
		if (activity != null)
			activity.startDevicePolling();
	}
}
