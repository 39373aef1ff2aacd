package com.evbefen.stub.camera;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * STAND-IN: the USB connection to the stand-in IriShield camera (FakeIriShield). Registered with
 * shadows= in src/test/resources/robolectric.properties; it hands every control and bulk transfer
 * that the app's UsbService makes on a UsbDeviceConnection to the camera.
 */
@Implements(UsbDeviceConnection.class)
public class ShadowIriShieldConnection extends ShadowUsbDeviceConnection {

    @Implementation
    @Override
    protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length,
            int timeout) {
        return FakeIriShield.control(request, buffer, length);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        return endpoint.getDirection() == UsbConstants.USB_DIR_IN
                ? FakeIriShield.read(buffer, offset, length) : FakeIriShield.write(buffer, offset, length);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }
}
