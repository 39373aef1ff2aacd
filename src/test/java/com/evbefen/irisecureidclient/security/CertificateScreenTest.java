/*
 * Tests the certificate screens against a server started by AppLauncher. Before each test the
 * client's service is pointed at that server and logged in as the default customer. Each test
 * opens a screen and waits for the no-device-certificate toast that ends its first load. It then
 * drives the dialogs by view id and checks the result both in the UI and by querying the same
 * service directly. Device certificates are taken from the server's PKCS12 keystore and written to
 * external storage as device.der, so the file browser and the path field can both reach it.
 * waitFor supplies the waiting between steps.
 */
package com.evbefen.irisecureidclient.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TextView;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.DeviceInfo;
import com.evbefen.irisecureidclient.AbstractTabActivity;
import com.evbefen.irisecureidclient.CertificateTabActivity;
import com.evbefen.irisecureidclient.CertificateTabListViewActivity;
import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.ServiceHolder;
import com.evbefen.stub.launcher.AppLauncher;
import com.evbefen.stub.server.IriSecureIdServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The security screen on the stand-in server: devices added, edited and removed; the customer certificate uploaded. */
@RunWith(RobolectricTestRunner.class)
public class CertificateScreenTest {
    private IriSecureIdServer server;
    private IriSecureIdAdapter service;
    /**
     * Replaced on every call to open, so helpers always act on the most recently opened screen.
     */
    private AbstractTabActivity screen;
    /**
     * Used to build the exact expected message texts from string resources.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
        ServiceHolder.initialize(ClientUtils.buildServiceUrl(server.getAddress()));
        service = ServiceHolder.getService();
        // Uses the same service instance the assertions later query, so listDevices, getDevice and
        // getCustomerInfo read the server state the screen changed.
        service.login(IriSecureIdServer.DEFAULT_CUSTOMER_ID, IriSecureIdServer.DEFAULT_USER_NAME,
            IriSecureIdServer.DEFAULT_PASSWORD, null, 30);
        open(CertificateTabListViewActivity.class);
    }

    private void open(Class<? extends AbstractTabActivity> type) throws InterruptedException {
        // Clears earlier toasts so the wait below cannot pass on a toast left by a previously
        // opened screen.
        ShadowToast.reset();
        screen = Robolectric.buildActivity(type).setup().get();
        waitFor(() -> res.getString(R.string.msg_no_device_certificate).equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * At most 500 rounds of 20 ms, about 10 seconds, idling the main looper each round. The final
     * assert evaluates the condition once more, so a condition met after the last round still
     * passes.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idling first lets a dialog fragment shown by the preceding click be attached before it is
     * looked up by tag. The result is that fragment's content view.
     */
    private View dialog(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * Reads the latest alert dialog. A caller that may run before any dialog exists checks for
     * null first, as the customer certificate wait does.
     */
    private String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Idling after the click runs the work the click posted to the main looper before the test
     * goes on.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list variant returns its ListView directly; the table variant's view contains
     * table_device.
     */
    private View deviceTab() {
        TabHost tabs = (TabHost) screen.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("device_certificate");
        return tabs.getCurrentView();
    }

    /**
     * Builds a fresh view for row 0 from the adapter instead of reading a laid-out child, so it
     * reflects the current data without a layout pass.
     */
    private static TextView cell(ListView list, int id) {
        return (TextView) list.getAdapter().getView(0, null, list).findViewById(id);
    }

    /** The stand-in server's own certificate, as a device certificate. */
    private static byte[] certificate() throws Exception {
        // The keystore's first alias supplies the certificate, and getEncoded returns its DER
        // bytes.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(IriSecureIdServer.KEYSTORE), IriSecureIdServer.KEYSTORE_PASSWORD.toCharArray());
        return keys.getCertificate(keys.aliases().nextElement()).getEncoded();
    }

    private static File certificateFile() throws Exception {
        // The name device.der is what the browse loop in the first test looks for.
        File file = new File(Environment.getExternalStorageDirectory(), "device.der");
        FileOutputStream out = new FileOutputStream(file);
        out.write(certificate());
        out.close();
        return file;
    }

    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    @Test
    public void deviceIsAddedWithABrowsedCertificateThenRenamedAndRemoved() throws Exception {
        // Kept to compare byte for byte with what the server stores after the add and after the
        // rename.
        byte[] cert = certificate();
        certificateFile();

        final ListView list = (ListView) deviceTab();
        // On the device tab, button1 opens the add dialog, a selected row enables button4 (edit)
        // and button3 (remove).
        click(R.id.button1);
        View add = dialog("device_dialog");
        type(add, R.id.edit_id, "dev-1");
        type(add, R.id.edit_name, "Front door");
        add.findViewById(R.id.button_browse).performClick();
        View browser = dialog("file_browser");
        ListView files = (ListView) browser.findViewById(android.R.id.list);
        // Clicks the row whose item equals "device.der"; if no row matches, nothing is selected.
        for (int i = 0; i < files.getCount(); i++)
            if ("device.der".equals(files.getItemAtPosition(i)))
                files.performItemClick(null, i, 0);
        browser.findViewById(R.id.button_ok).performClick();
        add.findViewById(R.id.button_add).performClick();
        // The row appears once the add completes asynchronously; only then is the server queried.
        waitFor(() -> list.getAdapter().getCount() == 1);
        DeviceInfo[] listed = service.listDevices(null);
        assertEquals("dev-1", listed[0].getDeviceId());
        assertArrayEquals(cert, listed[0].getX509Cert());

        // Selects row 0 so the edit and remove buttons act on dev-1.
        list.getAdapter().getView(0, null, list).performClick();
        click(R.id.button4);
        View edit = dialog("device_dialog");
        type(edit, R.id.edit_name, "Back door");
        edit.findViewById(R.id.button_add).performClick();
        // After a rename alone, the stored certificate must still be the original bytes.
        waitFor(() -> cell(list, R.id.txt_name).getText().toString().equals("Back door"));
        DeviceInfo edited = service.getDevice("dev-1");
        assertEquals("Back door", edited.getDeviceName());
        assertArrayEquals(cert, edited.getX509Cert());

        click(R.id.button3);
        // Remove asks for confirmation; the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, service.listDevices(null).length);
    }

    @Test
    public void tableVariantAddsAndRemovesADevice() throws Exception {
        // Reopening resets toasts and waits for the table variant's own first load.
        open(CertificateTabActivity.class);
        final TableLayout table = (TableLayout) deviceTab().findViewById(R.id.table_device);
        click(R.id.button1);
        View add = dialog("device_dialog");
        type(add, R.id.edit_id, "dev-3");
        type(add, R.id.edit_name, "Gate");
        // Here the certificate path is typed into the field instead of browsed.
        type(add, R.id.edit_certificate_path, certificateFile().getPath());
        add.findViewById(R.id.button_add).performClick();
        waitFor(() -> table.getChildCount() == 1);
        table.getChildAt(0).performClick();
        click(R.id.button3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> table.getChildCount() == 0);
        assertEquals(0, service.listDevices(null).length);
    }

    @Test
    public void missingIdOrCertificateGivesTheMessage() throws Exception {
        deviceTab();
        click(R.id.button1);
        View add = dialog("device_dialog");
        // With both fields empty, the message names them joined by ", " and uses the plural verb:
        // "<id>, <public key> <plural> <empty>. <fill>".
        add.findViewById(R.id.button_add).performClick();
        String fill = " " + res.getString(R.string.msg_fill_information);
        assertEquals(res.getString(R.string.txt_device_id) + ", " + res.getString(R.string.txt_device_public_key) + " "
            + res.getString(R.string.txt_tobe_plural) + " " + res.getString(R.string.txt_empty) + "." + fill, latestMessage());
        // With only the id filled, just the public key is named, with the singular verb.
        type(add, R.id.edit_id, "dev-2");
        add.findViewById(R.id.button_add).performClick();
        assertEquals(res.getString(R.string.txt_device_public_key) + " " + res.getString(R.string.txt_tobe_singular) + " "
            + res.getString(R.string.txt_empty) + "." + fill, latestMessage());
    }

    @Test
    public void customerCertificateIsUploadedAndAWrongPasswordRefused() throws Exception {
        // No tab is switched, so the tab current on opening holds the customer certificate browse
        // and password fields.
        View tab = ((TabHost) screen.findViewById(android.R.id.tabhost)).getCurrentView();
        type(tab, R.id.edit_browse, new File(IriSecureIdServer.KEYSTORE).getAbsolutePath());
        type(tab, R.id.edit_pswd, "wrong");
        click(R.id.button1);
        // Waits until a dialog exists before reading its message, since latestMessage needs one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
            && latestMessage().startsWith(res.getString(R.string.msg_update_cus_cert_failed)));
        // A refused upload leaves the customer without a certificate.
        assertFalse(service.getCustomerInfo().isCustomerCertiticationExisted());

        // With the keystore's real password, the upload succeeds and the server reports the
        // certificate present.
        type(tab, R.id.edit_pswd, IriSecureIdServer.KEYSTORE_PASSWORD);
        click(R.id.button1);
        waitFor(() -> res.getString(R.string.msg_update_cus_cert_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(service.getCustomerInfo().isCustomerCertiticationExisted());
    }
}
