/*
 * Talks to IriShield USB devices through Android's UsbManager. scan lists the attached devices
 * that IriShieldDevices accepts, checkDevice confirms that one is present and permitted, and
 * openDevice claims interface 0 and returns an integer handle. The handle is an index into links,
 * and every later control, bulk or close call looks its Link up there, getting -1 back when the
 * slot is out of range or already closed. Control requests go out as vendor requests with value
 * and index 0.
 */
package com.evbefen.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.evbefen.protocol.CommandCodec;

import java.util.ArrayList;

/*! USB link to the IriShield: finds the device, opens it and moves control and bulk data */
public class UsbService {

    /**
     * The requester is built before the receiver because the receiver is given it.
     */
    public UsbService(Context context, boolean usePermission) {
        this.context = context;
        this.usePermission = usePermission;
        manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        requester = new PermissionRequester(this);
        receiver = new PermissionReceiver(this, requester);
    }

    public byte getCommandByte() { return 10; }

    /**
     * Appends to names without clearing it, and always returns 0.
     */
    public int scan(ArrayList names) {
        for (UsbDevice d : manager.getDeviceList().values()) {
            if (IriShieldDevices.isSupported(d.getVendorId(), d.getProductId()))
                names.add(d.getDeviceName());
        }
        return 0;
    }

    /*! the caller forgets its handles after a scan: close what is still open */
    public void reset() {
        // Every slot is closed before the clear so no interface stays claimed; after the clear,
        // the next openDevice hands out handle 0 again.
        for (int h = 0; h < links.size(); h++) closeDevice(h);
        links.clear();
    }

    /**
     * Returns -8 when the id is not in the current device list and -7 when permission is missing,
     * asking the requester only if usePermission is set; otherwise it returns 0.
     */
    public int checkDevice(String id) {
        UsbDevice d = manager.getDeviceList().get(id);
        if (d == null) return -8;
        if (!manager.hasPermission(d)) {
            if (usePermission) requester.onPermissionDenied(d);
            return -7;
        }
        return 0;
    }

    public int openDevice(String id) {
        UsbDevice d = manager.getDeviceList().get(id);
        if (d == null || d.getInterfaceCount() == 0) return -1;
        Link l = new Link();
        l.device = d;
        l.iface = d.getInterface(0);
        // When the interface has several bulk endpoints in one direction, the last one found wins;
        // both directions must be found or the open fails with -1.
        for (int i = 0; i < l.iface.getEndpointCount(); i++) {
            UsbEndpoint e = l.iface.getEndpoint(i);
            if (e.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
            if (e.getDirection() == UsbConstants.USB_DIR_IN) l.in = e; else l.out = e;
        }
        if (l.in == null || l.out == null) return -1;
        l.connection = manager.openDevice(d);
        if (l.connection == null) return -1;
        // The interface is claimed with force set; on failure the connection just opened is
        // closed, so nothing stays open without a handle.
        if (!l.connection.claimInterface(l.iface, true)) {
            l.connection.close();
            return -1;
        }
        links.add(l);
        return links.size() - 1;
    }

    /**
     * The slot is set to null rather than removed, so other handles keep their indexes; closing
     * the same handle again finds null and returns.
     */
    public void closeDevice(int h) {
        Link l = link(h);
        if (l == null) return;
        l.connection.releaseInterface(l.iface);
        l.connection.close();
        links.set(h, null);
    }

    public boolean isReady() {
        for (Link l : links) if (l != null) return true;
        return false;
    }

    public int getDeviceCode(int h) {
        Link l = link(h);
        return l == null ? -1 : l.device.getProductId();
    }

    /*! vendor control request: 0x10 sends the command byte, 0xE0 reads the busy status */
    public int controlTransfer(int request, DataBuffer b, int h) {
        // Only request 0xE0 reads. The byte count is dropped, so success gives 0 and a negative
        // result is passed through.
        boolean in = request == 0xE0;
        int r = control(in, request, b, b.length, h);
        return r < 0 ? r : 0;
    }

    /*! vendor control read (firmware version, reset); b.length is not set by the callers */
    public int transfer(int request, DataBuffer b, int h) {
        return control(true, request, b, b.data == null ? 0 : b.data.length, h);
    }

    public int writeData(DataBuffer b, int h) { return bulk(false, b, h); }

    public int readData(DataBuffer b, int h) { return bulk(true, b, h); }

    public int readInto(DataBuffer b, int h) { return bulk(true, b, h); }

    private int control(boolean in, int request, DataBuffer b, int length, int h) {
        Link l = link(h);
        if (l == null) return -1;
        int type = UsbConstants.USB_TYPE_VENDOR | (in ? UsbConstants.USB_DIR_IN : UsbConstants.USB_DIR_OUT);
        return l.connection.controlTransfer(type, request, 0, 0, b.data, length, CommandCodec.TIMEOUT_MS);
    }

    private int bulk(boolean in, DataBuffer b, int h) {
        Link l = link(h);
        if (l == null) return -1;
        int done = 0;
        // Each call moves at most CHUNK bytes at offset done, so 40000 bytes go as 16384, 16384
        // and 7232. A negative result returns -1 even after a partial transfer, and a zero-byte
        // result stops early with the short count.
        while (done < b.length) {
            int n = l.connection.bulkTransfer(in ? l.in : l.out, b.data, done,
                    Math.min(b.length - done, CHUNK), CommandCodec.TIMEOUT_MS);
            if (n < 0) return -1;
            if (n == 0) break;
            done += n;
        }
        return done;
    }

    private Link link(int h) { return h >= 0 && h < links.size() ? links.get(h) : null; }

    private static class Link {
        UsbDevice device;
        UsbInterface iface;
        UsbEndpoint in, out;
        UsbDeviceConnection connection;
    }

    private static final int CHUNK = 16384;
    private final UsbManager manager;
    private final boolean usePermission;
    private final PermissionRequester requester;
    private final ArrayList<Link> links = new ArrayList<Link>();
    Context context;
    BroadcastReceiver receiver;
}
