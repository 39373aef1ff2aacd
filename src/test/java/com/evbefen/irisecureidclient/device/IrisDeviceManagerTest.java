/*
 * Exercises IrisDeviceManager's static calls against FakeIriShield. The first test loads the
 * library, opens the device, captures, and reads the result in several formats. The second checks
 * the codes returned when the device is missing, lacks permission or is unplugged mid-capture.
 * open requires loadLibrary to return 0 before it calls initDevice. capture polls queryDeviceInfo
 * until it reports 3. @After closes the session and unplugs, so state held by the static manager
 * does not carry into the next test.
 */
package com.evbefen.irisecureidclient.device;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.evbefen.iddk.BytePair;
import com.evbefen.iddk.ImageConfig;
import com.evbefen.iddk.Payload;
import com.evbefen.stub.camera.FakeIriShield;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IrisDeviceManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        IrisDeviceManager.closeSession();
        FakeIriShield.unplug();
    }

    /**
     * Returns initDevice's code unchecked, so each test can assert either 0 or a specific error.
     */
    private int open() {
        assertEquals(0, IrisDeviceManager.loadLibrary(app));
        return IrisDeviceManager.initDevice();
    }

    /**
     * enrollIris must accept the default CaptureConfig. The status is then queried up to 10 times;
     * the loop stops early on 3, and the assertion fails if 3 never came.
     */
    private void capture() {
        assertEquals(0, IrisDeviceManager.enrollIris(new CaptureConfig()));
        int status = 0;
        for (int i = 0; i < 10 && status != 3; i++) status = IrisDeviceManager.queryDeviceInfo();
        assertEquals(3, status);
    }

    @Test
    public void captureOfBothEyesGivesQualityAndIrisDataInEachFormat() {
        FakeIriShield.plug(app, true);
        FakeIriShield.setQuality(82);
        assertEquals(0, open());
        assertTrue(IrisDeviceManager.isAdminLogin());
        capture();
        List<BytePair> quality = new ArrayList<BytePair>();
        assertEquals(0, IrisDeviceManager.loadGallery(quality));
        // The second entry's first value carries the quality of 82 set on the device before
        // capture.
        assertEquals(82, quality.get(1).getFirst());

        Payload template = new Payload();
        assertEquals(0, IrisDeviceManager.sendCommand(template));
        assertEquals(1024, template.getData().length);
        List<ImageConfig> images = new ArrayList<ImageConfig>();
        assertEquals(0, IrisDeviceManager.uploadTemplates(images));
        assertEquals(640, images.get(1).getWidth());
        // The image data is expected to hold exactly 640 × 480 = 307200 bytes for a width of 640.
        assertEquals(640 * 480, images.get(1).getData().length);
        Payload sealed = new Payload();
        assertEquals(0, IrisDeviceManager.updateTemplate(sealed));
        assertEquals(1024, sealed.getData().length);
        List<Payload> sealedImages = new ArrayList<Payload>();
        assertEquals(0, IrisDeviceManager.importTemplates(sealedImages));
        // The sealed image is 8 + 16 + 307200 = 307224 bytes, which is 24 bytes more than the
        // plain image above.
        assertEquals(8 + 16 + 640 * 480, sealedImages.get(1).getData().length);
        assertEquals(0, IrisDeviceManager.saveGallery());
    }

    @Test
    public void missingDeviceDeniedPermissionAndUnplugGiveTheErrorCodesShown() {
        // With no device plugged, open yields 2.
        assertEquals(2, open());

        // The device is plugged but the UsbManager shadow withholds permission, so open yields 6.
        UsbDevice device = FakeIriShield.plug(app, false);
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, false);
        assertEquals(6, open());

        // Plugging again without touching the shadow lets open succeed. isAdminLogin is false
        // here, matching plug's false argument, while plug with true in the other test gives true.
        FakeIriShield.plug(app, false);
        assertEquals(0, open());
        assertEquals(false, IrisDeviceManager.isAdminLogin());
        assertEquals(0, IrisDeviceManager.enrollIris(new CaptureConfig()));
        // Unplugging after enrolment has started makes syncTemplates return 8, and resetIfNoDevice
        // then returns true.
        FakeIriShield.unplug();
        assertEquals(8, IrisDeviceManager.syncTemplates(new ArrayList()));
        assertTrue(IrisDeviceManager.resetIfNoDevice(app));
    }
}
