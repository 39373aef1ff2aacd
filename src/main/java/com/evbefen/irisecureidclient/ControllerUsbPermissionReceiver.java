/*
 * Handles the app's own USB permission broadcast. When permission is granted for a device and the
 * controller's current side is the left or right iris, that side is cleared and message 18 is
 * queued on the controller's handler. The controller's requesting-permission flag is cleared for
 * every broadcast with this action, whether or not permission was granted.
 */
package com.evbefen.irisecureidclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Message;

class ControllerUsbPermissionReceiver extends BroadcastReceiver {
	final TwoCapturesController controller;

	ControllerUsbPermissionReceiver(TwoCapturesController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.evbefen.irisecureidclient.USB_PERMISSION".equals(intent.getAction())) {
			if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
					&& intent.getParcelableExtra(UsbManager.EXTRA_DEVICE) != null
					&& ("left_iris".equals(controller.currentSide) || "right_iris".equals(controller.currentSide))) {
				controller.clearSide(controller.currentSide);
				Message rqtMessage = Message.obtain(controller.messageHandler);
				rqtMessage.what = 18;
				controller.messageHandler.queueMessage(rqtMessage);
			}
			controller.isRequestingPermission = false;
		}
	}
}
