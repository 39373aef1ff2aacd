/*
 * Runnable that calls pollDevice on a TwoCapturesController held only weakly, so a queued run
 * neither keeps the controller alive nor fails once it is collected.
 */
package com.evbefen.irisecureidclient;

import java.lang.ref.WeakReference;

class PollRunnable implements Runnable {
	WeakReference controllerRef;

	public PollRunnable(TwoCapturesController controller) {
		this.controllerRef = new WeakReference(controller);
	}

	@Override
	public void run() {
		TwoCapturesController controller = (TwoCapturesController) this.controllerRef.get();
		if (controller != null)
			controller.pollDevice();
	}
}
