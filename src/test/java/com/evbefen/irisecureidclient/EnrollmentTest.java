/*
 * Drives the enrollment screens under Robolectric against a server started through AppLauncher and
 * the FakeIriShield camera. startServer initializes ServiceHolder and logs in; enroll fills the
 * add screen and captures both eyes; await polls a condition while running the main looper. The
 * tests check that both eyes are stored, the list and table screens, the missing-field message,
 * editing, the status of each eye, and deletion with one failure. IdentificationTest reuses these
 * static helpers and this setup.
 */
package com.evbefen.irisecureidclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapterTest;
import com.evbefen.irisecureid.facade.EnrollType;
import com.evbefen.irisecureid.facade.EnrolleeInfo;
import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.ExtendedEnrolleeInfo;
import com.evbefen.irisecureidclient.device.IrisDeviceManager;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.task.PreferenceStore;
import com.evbefen.irisecureidclient.tasks.PackedRecord;
import com.evbefen.irisecureidclient.tasks.ServiceHolder;
import com.evbefen.stub.camera.FakeIriShield;
import com.evbefen.stub.launcher.AppLauncher;
import com.evbefen.stub.server.IriSecureIdServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Enrollment screens on the stand-in server and camera: add with both eyes, list, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class EnrollmentTest {
    private IriSecureIdServer server;

    /**
     * Polls up to 1500 times, idling the main looper and sleeping 20 ms each round, which is
     * roughly 30 seconds of sleep. Idling runs the work that background tasks post to the main
     * thread. The final assert fails the test if the condition never became true.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Resolves a string resource, so the expected messages follow the app's own strings rather
     * than copied text.
     */
    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The stand-in server, started and logged in to as the start screen leaves it; the camera plugged. */
    static IriSecureIdServer startServer() throws Exception {
        // The format setting must be stored before any screen reads it. Logging in directly
        // through the adapter puts the shared session in the state the screens expect after login.
        IriSecureIdServer server = AppLauncher.startServer();
        PreferenceStore.setValue("irisecureidclient_iris_format_type", "1"); // images: one buffer an eye
        ServiceHolder.initialize(ClientUtils.buildServiceUrl(server.getAddress()));
        ServiceHolder.getService().login(IriSecureIdServer.DEFAULT_CUSTOMER_ID, IriSecureIdServer.DEFAULT_USER_NAME,
                IriSecureIdServer.DEFAULT_PASSWORD, null, 30);
        return server;
    }

    static void stopServer(IriSecureIdServer server) {
        // Called from each @After here and in IdentificationTest, so the device session, camera
        // and server do not carry over into the next test.
        IrisDeviceManager.closeSession();
        FakeIriShield.unplug();
        server.stop();
    }

    /** Enrolls through the add screen, both eyes captured with one tap on the two-eye camera. */
    static EnrolleeAddTabActivity enroll(String id, String first, String last) throws Exception {
        // Eye names are built from the id, right eye first. Different ids therefore present
        // different eyes, while presenting "bob" again later shows the same eyes as the enrolled
        // bob.
        FakeIriShield.setEyes(id + "-right", id + "-left");
        // setup() takes the activity through create, start and resume, so its fields and views can
        // be used directly.
        ActivityController<EnrolleeAddTabActivity> screen = Robolectric.buildActivity(EnrolleeAddTabActivity.class).setup();
        final EnrolleeAddTabActivity add = screen.get();
        add.idEditText.setText(id);
        add.firstNameEditText.setText(first);
        add.lastNameEditText.setText(last);
        add.tabHost.setCurrentTabByTag(AbstractEnrolleeActivity.TAB_IRIS);
        // Idling lets the tab switch take effect before the capture view inside the iris tab is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.right_container).findViewById(R.id.captureview_id).performClick();
        // Add is pressed only once both eyes have data. This wait is what keeps the enrollment
        // from being sent with an eye missing.
        await(() -> add.captureSession.getIrisData(EyeSide.RIGHT) != null && add.captureSession.getIrisData(EyeSide.LEFT) != null);
        add.addButton.performClick();
        // The add screen finishes itself after a successful add. Driving it on to destroy stops it
        // from lingering into later enrollments.
        await(() -> add.isFinishing());
        screen.pause().stop().destroy();
        // The destroyed activity is returned so callers can still read the result code it set.
        return add;
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void addedEnrolleeIsStoredWithBothEyesAndListed() throws Exception {
        EnrolleeAddTabActivity add = enroll("e1", "Alice", "Smith");
        // RESULT_OK plus a count of 2 templates shows that both captured eyes reached the server.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(2, ClientUtils.totalIrisTemplateCount(ServiceHolder.getService().getEnrollee("e1").getIrisInfo()));

        final EnrolleesListViewActivity list = Robolectric.buildActivity(EnrolleesListViewActivity.class).setup().get();
        // The list fills asynchronously, so the test waits for its single row. The first name is
        // checked by unpacking the enrollee's auxiliary data with PackedRecord.
        await(() -> list.adapter.getCount() == 1);
        ExtendedEnrolleeInfo row = (ExtendedEnrolleeInfo) list.adapter.getItemById("e1");
        assertEquals("Alice", PackedRecord.fromBytes(row.getEnrolleeInfo().getAuxiliaryData()).getFirst());
        final EnrolleesActivity table = Robolectric.buildActivity(EnrolleesActivity.class).setup().get();
        // The table screen is keyed by enrollee id, so e1 must appear in dataMap once it has
        // loaded.
        await(() -> table.dataMap.containsKey("e1"));
    }

    /**
     * Only the first name is given, so the id and the last name are missing. The expected message
     * joins their labels with ", " and uses the plural verb; for example it is built as id label,
     * ", ", last-name label, the plural verb, the empty word, ". " and the fill-in prompt. A
     * server count of 0 shows the click sent nothing.
     */
    @Test
    public void missingIdAndNameGiveTheMessageAndNothingIsSent() throws Exception {
        EnrolleeAddTabActivity add = Robolectric.buildActivity(EnrolleeAddTabActivity.class).setup().get();
        add.firstNameEditText.setText("Alice");
        add.addButton.performClick();
        assertEquals(text(R.string.txt_enrollee_id) + ", " + text(R.string.txt_last_name) + " " + text(R.string.txt_tobe_plural)
                + " " + text(R.string.txt_empty) + ". " + text(R.string.msg_fill_information), dialogMessage());
        assertEquals(0, ServiceHolder.getService().getEnrolleeCount());
    }

    @Test
    public void editedNameIsStoredAndReturned() throws Exception {
        enroll("e1", "Alice", "Smith");
        Intent intent = new Intent();
        // The stored enrollee is written into the intent that the edit screen reads.
        ClientUtils.writeEnrolleeToIntent(ServiceHolder.getService().getEnrollee("e1"), intent);
        final EnrolleeEditTabActivity edit = Robolectric.buildActivity(EnrolleeEditTabActivity.class, intent).setup().get();
        edit.firstNameEditText.setText("Alicia");
        edit.addButton.performClick();
        // The update has finished once the cancel button's text changes to the finish label.
        // Pressing that button then closes the screen with RESULT_OK.
        await(() -> edit.cancelButton.getText().toString().equals(text(R.string.button_finish)));
        edit.cancelButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        ExtendedEnrolleeInfo stored = ServiceHolder.getService().getEnrollee("e1");
        assertEquals("Alicia", PackedRecord.fromBytes(stored.getEnrolleeInfo().getAuxiliaryData()).getFirst());
    }

    @Test
    public void editScreenShowsEachEyesOwnStatus() throws Exception {
        // Enrolls directly through the adapter with a single left-eye buffer of 2048 zero bytes.
        // The edit screen must therefore show the left eye as registered and the right eye as not
        // yet registered.
        EnrolleeInfo person = new EnrolleeInfo();
        person.setEnrolleeId("e1");
        ServiceHolder.getService().enroll(EnrollType.CREATE, person, IriSecureIdAdapterTest.eye(new byte[2048]), false);
        Intent intent = new Intent();
        ClientUtils.writeEnrolleeToIntent(ServiceHolder.getService().getEnrollee("e1"), intent);
        EnrolleeEditTabActivity edit = Robolectric.buildActivity(EnrolleeEditTabActivity.class, intent).setup().get();
        edit.tabHost.setCurrentTabByTag(AbstractEnrolleeActivity.TAB_IRIS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.txt_registered), edit.statusLeftText.getText().toString());
        assertEquals(text(R.string.txt_registered_not_yet), edit.statusRightText.getText().toString());
    }

    /**
     * Three enrollees are listed, and then e3 is deleted through the adapter behind the list's
     * back. Deleting all three rows removes e1 and e2, but the delete of e3 fails. The e3 row
     * stays, the dialog message contains "e3: ", and the server ends up empty.
     */
    @Test
    public void deletingRemovesTheEnrolleesAndAnUnknownIdFails() throws Exception {
        enroll("e1", "Alice", "Smith");
        enroll("e2", "Bob", "Jones");
        enroll("e3", "Carol", "Brown");
        final EnrolleesListViewActivity list = Robolectric.buildActivity(EnrolleesListViewActivity.class).setup().get();
        await(() -> list.adapter.getCount() == 3);
        ServiceHolder.getService().unenroll(new String[] {"e3"}); // removed elsewhere meanwhile
        ListView rows = (ListView) list.findViewById(R.id.list_content);
        // Clicks each of the three rows so that all of them are selected for the delete.
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).performClick();
        }
        list.deleteButton.performClick();
        // Delete first asks for confirmation; pressing the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.adapter.getCount() == 1);
        assertEquals("e3", list.adapter.getItem(0));
        assertTrue(dialogMessage().contains("e3: "));
        assertEquals(0, ServiceHolder.getService().getEnrolleeCount());
        assertNull(list.adapter.getItemById("e1"));
    }
}
