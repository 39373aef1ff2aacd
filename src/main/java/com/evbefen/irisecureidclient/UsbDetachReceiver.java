/*
 * On a USB detach broadcast, resets the device manager if no device remains, marks the capture
 * view's devices as not ready and queues code 28, which ActivityMessageHandler turns into
 * showNoDevice.
 */
package com.evbefen.irisecureidclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Message;

import com.evbefen.irisecureidclient.device.IrisDeviceManager;

class UsbDetachReceiver extends BroadcastReceiver {
	final IrisCaptureView activity;

	UsbDetachReceiver(IrisCaptureView activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Other broadcast actions are ignored.
		if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
			// set status to no device
			IrisDeviceManager.resetIfNoDevice(context);
			activity.devicesReady = false;
			// The message is bound to the view's handler and passed to queueMessage rather than
			// sent directly.
			Message rqtMessage = Message.obtain(activity.messageHandler);
			rqtMessage.what = 28;
			activity.messageHandler.queueMessage(rqtMessage);
		}
	}
}
