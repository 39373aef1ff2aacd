package com.evbefen.stub.camera;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Random;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN for the IriShield USB iris camera, which can't be had here (see README). It answers the
 * IriShield SDK's USB commands as they reach UsbDeviceConnection (through ShadowIriShieldConnection):
 * a capture steps READY, CAPTURING, COMPLETE, and the iris data it returns is derived from the eye
 * name set for each side, about 3% of the bits differing from one capture to the next.
 */
public final class FakeIriShield {
    public static final int VENDOR_ID = 0x1F63, PID_MONO = 0xF001, PID_BINO = 0xF005;
    static final int FIRMWARE = 0x00030020, WIDTH = 640, HEIGHT = 480, TEMPLATE_SIZE = 512;
    private static final int OK = 0, NO_FRAME = 12293, UNSUPPORTED = 4105;
    private static final int IDLE = 0, READY = 1, COMPLETE = 3;

    private static Context context;
    private static UsbDevice device;
    private static boolean binocular;
    private static String rightEye = "right", leftEye = "left";
    private static int quality = 80, status = IDLE, captures;
    private static byte[] in = new byte[0];
    private static int inPos;

    private FakeIriShield() {}

    /**
     * Plugs a camera (two-eye B2121 or one-eye M2120) into the UsbManager, with permission granted;
     * eyes and quality go back to their defaults ("right", "left", 80).
     */
    public static synchronized UsbDevice plug(Context ctx, boolean twoEyes) {
        context = ctx;
        binocular = twoEyes;
        rightEye = "right";
        leftEye = "left";
        quality = 80;
        status = IDLE;
        in = new byte[0];
        inPos = 0;
        UsbInterface iface = new UsbInterface(0, 0, "IriShield", 0xFF, 0, 0);
        iface.setEndpoints(new UsbEndpoint[] {new UsbEndpoint(0x81, 2, 512, 0), new UsbEndpoint(0x02, 2, 512, 0)});
        UsbConfiguration conf = new UsbConfiguration(1, "IriShield", 0x80, 250);
        conf.setInterfaces(new UsbInterface[] {iface});
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", VENDOR_ID, twoEyes ? PID_BINO : PID_MONO, 0, 0, 0,
                "Examplesoft", "IriShield", "1.0", new UsbConfiguration[] {conf}, "STANDIN0001",
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override public String getSerial(String pkg) { return "STANDIN0001"; }
                });
        shadowOf((UsbManager) ctx.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /** Unplugs the camera: transfers fail from now on and the app gets the detach broadcast. */
    public static void unplug() {
        UsbDevice d;
        synchronized (FakeIriShield.class) {
            d = device;
            device = null;
        }
        if (d == null) return;
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).removeUsbDevice(d);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, d));
    }

    /** The eye in front of a one-eye camera. */
    public static void setEye(String name) { setEyes(name, name); }

    /** The eyes in front of a two-eye camera. */
    public static synchronized void setEyes(String right, String left) { rightEye = right; leftEye = left; }

    /** The quality score and usable area (0..100) the next captures report. */
    public static synchronized void setQuality(int score) { quality = score; }

    static synchronized int control(int request, byte[] buf, int length) {
        if (device == null) return -1;
        if (request == 0x14) {
            ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN).putInt(FIRMWARE);
            return 4;
        }
        if (request == 0xE0 && length > 0) buf[0] = 0;
        return length;
    }

    static synchronized int write(byte[] buf, int off, int len) {
        if (device == null) return -1;
        ByteBuffer b = ByteBuffer.wrap(buf, off, len).order(ByteOrder.LITTLE_ENDIAN);
        if (len == 88 && b.getInt() == 0xADDE3201) {
            b.getInt();
            short cmd = b.getShort();
            b.getShort();
            byte[] tx = new byte[76];
            b.get(tx);
            command(cmd, tx);
        }
        return len;
    }

    static synchronized int read(byte[] buf, int off, int len) {
        int n = Math.min(len, in.length - inPos);
        if (device == null || n <= 0) return -1;
        System.arraycopy(in, inPos, buf, off, n);
        inPos += n;
        return n;
    }

    private static void command(short cmd, byte[] tx) {
        ByteBuffer p = ByteBuffer.allocate(76).order(ByteOrder.LITTLE_ENDIAN);
        byte[] data = null;
        int result = OK, c = cmd & 0xFFFF;
        boolean resultCommand = c == 0x2011 || c == 0x3005 || c == 0x3006 || c == 0x200C || c == 0x200D;
        if (resultCommand && status != COMPLETE) c = -1;
        switch (c) {
            case -1: case 0x200F:
                if (status == IDLE || c == -1) result = NO_FRAME;                       // no capture yet
                else data = cat(header(status, 2, WIDTH, HEIGHT), eyeData(0, 1), eyeData(1, 1)); // stream frame
                break;
            case 0x2003: p.putInt(WIDTH).putInt(HEIGHT); break;                         // init camera
            case 0x2007: case 0x200A: case 0x2010: case 0x5001: status = IDLE; break;   // stop, close
            case 0x2009: status = READY; captures++; break;                             // start capture
            case 0x200E: p.put((byte) status); if (status > IDLE && status < COMPLETE) status++; break;
            case 0x2011: p.put(new byte[] {(byte) quality, (byte) quality, (byte) quality, (byte) quality}); break;
            case 0x3005: data = cat(eyeData(0, 2), eyeData(1, 2)); break;               // template
            case 0x3006: data = cat(eyeData(0, 3), eyeData(1, 3)); break;               // encrypted template
            case 0x200C: data = cat(record(0, tx), record(1, tx)); break;               // image
            case 0x200D: data = cat(sealed(0), sealed(1)); break;                       // encrypted image
            default: result = UNSUPPORTED;
        }
        if (data != null) p.putInt(0, data.length);
        ByteBuffer r = ByteBuffer.allocate(88).order(ByteOrder.LITTLE_ENDIAN);
        r.putInt(0x9B472E01).putInt(88).putShort(cmd).putShort((short) result).put(p.array());
        in = cat(r.array(), data == null ? new byte[0] : data);
        inPos = 0;
    }

    private static byte[] record(int eye, byte[] tx) {
        if (eye == 1 && !binocular) return new byte[0];
        int kind = tx[0], format = tx[1] & 0xFF;
        byte[] d = eyeData(eye, format == 2 ? 1 : 4);
        return cat(format == 2 ? header(kind, format, WIDTH, HEIGHT) : header(kind, format, d.length, 0), d);
    }

    private static byte[] sealed(int eye) {
        if (eye == 1 && !binocular) return new byte[0];
        byte[] key = new byte[16], d = eyeData(eye, 4);
        new Random(7).nextBytes(key);
        return cat(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(16).array(), key,
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(d.length).array(), d);
    }

    private static byte[] header(int first, int format, int a, int b) {
        return ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).put((byte) first).put((byte) format)
                .putInt(a).putInt(b).array();
    }

    /**
     * Iris data of an eye (0 right, 1 left) in a form (1 image, 2 template, 3 encrypted template,
     * 4 encrypted image): bytes drawn from the eye name, about 1.6% of the bits changed per capture,
     * and the encrypted forms XORed with a fixed key stream, which keeps the bit distances.
     */
    static byte[] eyeData(int eye, int form) {
        if (eye == 1 && !binocular) return new byte[0];
        String name = eye == 0 ? rightEye : leftEye;
        boolean image = form == 1 || form == 4;
        byte[] d = new byte[image ? WIDTH * HEIGHT : TEMPLATE_SIZE];
        new Random(name.hashCode() * 31L + (image ? 1 : 2)).nextBytes(d);
        Random noise = new Random(captures * 1000003L + eye * 7919L + form);
        Random key = new Random(0x1215);
        for (int i = 0; i < d.length; i++) {
            d[i] ^= noise.nextInt() & noise.nextInt() & noise.nextInt() & noise.nextInt() & noise.nextInt() & noise.nextInt();
            if (form > 2) d[i] ^= key.nextInt();
        }
        return d;
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] part : parts) o.write(part, 0, part.length);
        return o.toByteArray();
    }
}
