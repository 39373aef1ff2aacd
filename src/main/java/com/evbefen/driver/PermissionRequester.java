/*
 * When a USB device's permission is denied, asks UsbManager for it again, first registering the
 * controller's receiver for the custom permission action so the answer broadcast has a listener
 * when it arrives.
 */
package com.evbefen.driver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

class PermissionRequester implements PermissionListener {

    final UsbService controller;

    PermissionRequester(UsbService ctrl) {
        controller = ctrl;
    }

    @Override
    public void onPermissionDenied(UsbDevice d) {
        Logger.logToFile("-->onPermissionDenied", Logger.LEVEL_INFO);
        UsbManager usbman = (UsbManager) controller.context.getSystemService(Context.USB_SERVICE);
        Intent intentPermission = new Intent("com.evbefen.driver.USB_PERMISSION");
        intentPermission.setPackage(controller.context.getPackageName());
        // Android 12 and later require an explicit mutability flag; a mutable intent lets the
        // system attach the device and grant result as extras, and setPackage above keeps the
        // broadcast within this app.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(controller.context, 0, intentPermission,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        IntentFilter filter = new IntentFilter("com.evbefen.driver.USB_PERMISSION");
        controller.context.registerReceiver(controller.receiver, filter);
        usbman.requestPermission(d, pendingIntent);
        Logger.logToFile("<--onPermissionDenied", Logger.LEVEL_INFO);
    }
}
