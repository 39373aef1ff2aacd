/*
 * Handles the app's USB permission broadcast: when permission is granted for a device and the
 * capture view shows the left or right iris, it clears that iris and queues code 18, which runs
 * the device task. The requestingPermission flag is cleared on every permission broadcast, granted
 * or not.
 */
package com.evbefen.irisecureidclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Message;

class UsbPermissionReceiver extends BroadcastReceiver {
	final IrisCaptureView activity;

	UsbPermissionReceiver(IrisCaptureView activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.evbefen.irisecureidclient.USB_PERMISSION".equals(action)) {
			synchronized (this) {
				UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

				// A missing extra counts as denied, so nothing is queued.
				if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
					if (device != null) {
						// call method to set up device communication
						if (activity.currentFragment
								.equals("left_iris")) {
							activity.clearIris("left_iris");
							Message rqtMessage = Message.obtain(activity.messageHandler);
							rqtMessage.what = 18;
							activity.messageHandler.queueMessage(rqtMessage);
						} else if (activity.currentFragment
								.equals("right_iris")) {
							activity.clearIris("right_iris");
							Message rqtMessage = Message.obtain(activity.messageHandler);
							rqtMessage.what = 18;
							activity.messageHandler.queueMessage(rqtMessage);
						}
					}
				}
			}
			activity.requestingPermission = false;
		}
	}
}
