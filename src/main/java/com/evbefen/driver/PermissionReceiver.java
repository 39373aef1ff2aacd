/*
 * A broadcast receiver for the USB permission answer. On each broadcast it first unregisters
 * itself from the controller's context, so it handles a single answer. For the permission action,
 * it then either reports a denial to the listener or checks the granted device against the
 * supported-device table.
 */
package com.evbefen.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

class PermissionReceiver extends BroadcastReceiver {

    public PermissionReceiver(UsbService ctrl, PermissionListener l) { controller = ctrl; listener = l; }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logToFile("-->onReceive", Logger.LEVEL_INFO);
        // Unregistering happens before anything else, so later failures cannot leave the receiver
        // registered. The receiver must have been registered on this same controller context.
        controller.context.unregisterReceiver(this);
        String action = intent.getAction();

        if (action.equals("com.evbefen.driver.USB_PERMISSION")) {
            boolean granted =
                    intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
            if (!granted) {
                // The listener gets whatever device extra the intent carries, which may be null.
                listener.onPermissionDenied((UsbDevice) intent
                        .getParcelableExtra(UsbManager.EXTRA_DEVICE));
            } else { // user granted access to the device
                Logger.logToFile("Permission granted", Logger.LEVEL_INFO);
                UsbDevice device =
                        (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null)
                {
                    IriShieldDevices.isSupported(device.getVendorId(), device.getProductId());
                } else {
                    Logger.logToFile("device not present!", Logger.LEVEL_INFO);
                }
            }
        }
        Logger.logToFile("<--onReceive", Logger.LEVEL_INFO);
    }

    private final PermissionListener listener;
    /**
     * Package-private so the context used for unregistering can be reached from this package.
     */
    final UsbService controller;
}
