/*
 * Callback the permission receiver uses to report a USB device the user refused.
 */
package com.evbefen.driver;

import android.hardware.usb.UsbDevice;

interface PermissionListener {
    void onPermissionDenied(UsbDevice d);
}
