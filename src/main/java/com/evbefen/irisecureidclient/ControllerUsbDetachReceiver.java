/*
 * Reacts to a USB device being detached. It resets IrisDeviceManager when no device remains, marks
 * the controller's device as unavailable and queues message 28 on the controller's handler.
 */
package com.evbefen.irisecureidclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Message;

import com.evbefen.irisecureidclient.device.IrisDeviceManager;

class ControllerUsbDetachReceiver extends BroadcastReceiver {
	final TwoCapturesController controller;

	ControllerUsbDetachReceiver(TwoCapturesController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
			IrisDeviceManager.resetIfNoDevice(context);
			controller.deviceAvailable = false;
			Message rqtMessage = Message.obtain(controller.messageHandler);
			// The handler receives this code after deviceAvailable has already been set to false.
			rqtMessage.what = 28;
			controller.messageHandler.queueMessage(rqtMessage);
		}
	}
}
