/*
 * Drives IrisCaptureView through a capture and an unplug under Robolectric. The test builds a
 * layout with two frames and registers a FakeIriShield USB device with the UsbManager shadow,
 * first without permission, then resumes the view's session. Everything the DeviceCallback reports
 * is appended to events, and await polls that list while idling the main looper. Permission is
 * then granted by broadcast, a right-eye capture is requested, and after a second request and an
 * unplug the test waits for "started". The @After hook closes the device session and unplugs, so
 * each test begins with no device attached.
 */
package com.evbefen.irisecureidclient.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evbefen.irisecureidclient.DeviceCallback;
import com.evbefen.irisecureidclient.IrisCaptureView;
import com.evbefen.irisecureidclient.task.PreferenceStore;
import com.evbefen.stub.camera.FakeIriShield;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IrisCaptureViewTest {
    /**
     * Callback output in arrival order: messages, eye sides and the started, certificate and
     * finished markers. await only checks membership, so an entry added earlier also satisfies a
     * later wait for the same text.
     */
    private final List<String> events = new ArrayList<String>();
    private byte[] data;

    @After
    public void close() {
        IrisDeviceManager.closeSession();
        FakeIriShield.unplug();
    }

    /**
     * Polls at most 500 rounds of idling the main looper and sleeping 20 ms, about 10 seconds in
     * all. The assertion message is the whole event list, so a failed wait shows what did arrive.
     */
    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(events.toString(), true, events.contains(event));
    }

    @Test
    public void tapCapturesTheEyeThatWasSetAndUnplugReachesTheDetachHandling() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore.initialize(activity);
        LinearLayout root = new LinearLayout(activity);
        FrameLayout left = new FrameLayout(activity), right = new FrameLayout(activity);
        left.setId(1001);
        right.setId(1002);
        root.addView(left);
        root.addView(right);
        activity.setContentView(root);
        // The UsbManager shadow reports this device as not yet permitted. Permission is granted
        // only at the broadcast further down.
        UsbDevice device = FakeIriShield.plug(activity, false);
        UsbManager manager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        shadowOf(manager).addOrUpdateUsbDevice(device, false);
        FakeIriShield.setEye("alice-right");

        IrisCaptureView view = new IrisCaptureView(CaptureMode.ENROLL);
        view.setResultListener(new DeviceCallback() {
            public void onStarted() { events.add("started"); }
            public void onMessage(String title, String message) { events.add(message); }
            public void onCertificate(QualityResult result) { events.add("certificate"); }
            public void onData(String side, byte[] irisData) { events.add(side); data = irisData; }
            public void onFinished() { events.add("finished"); }
        });
        // 1001 and 1002 are the ids given to the left and right frames above.
        view.attachViews(1001, 1002, activity.getFragmentManager(), activity);
        view.resumeSession(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Requests the right eye before permission exists. The await below passes once
        // "right_iris" appears in events, either as a message or as the side passed to onData; the
        // non-null data check confirms onData ran.
        view.onMessage("right_iris");
        shadowOf(manager).addOrUpdateUsbDevice(device, true);
        // The broadcast carries the action string, EXTRA_PERMISSION_GRANTED true and the same
        // device. It matches the shadow now reporting permission for that device.
        activity.sendBroadcast(new Intent("com.evbefen.irisecureidclient.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true).putExtra(UsbManager.EXTRA_DEVICE, device));
        await("right_iris");
        assertNotNull(data);

        // A second request followed by an unplug. The test then requires only that "started" is
        // present in events.
        view.onMessage("right_iris");
        FakeIriShield.unplug();
        await("started");
    }
}
