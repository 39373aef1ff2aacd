/*
 * Checks identification and verification of an enrolled person end to end. setUp starts and logs
 * in to the server through EnrollmentTest and enrolls "bob" through the add screen. Each test
 * presents named eyes to FakeIriShield, taps capture, waits for the screen's button to be enabled
 * and presses it. A match starts WelcomeActivity, whose greeting is read from the started intent;
 * a miss shows an alert dialog whose message is compared with the app's string.
 */
package com.evbefen.irisecureidclient;

import static com.evbefen.irisecureidclient.EnrollmentTest.await;
import static com.evbefen.irisecureidclient.EnrollmentTest.dialogMessage;
import static com.evbefen.irisecureidclient.EnrollmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evbefen.stub.camera.FakeIriShield;
import com.evbefen.stub.server.IriSecureIdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Identification and verification of an enrolled person on the stand-in server and camera, and the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationTest {
    private IriSecureIdServer server;

    @Before
    public void setUp() throws Exception {
        server = EnrollmentTest.startServer();
        // bob is enrolled with eyes "bob-right" and "bob-left". Presenting "bob" later shows those
        // same eyes, and "stranger" shows eyes that are not enrolled.
        EnrollmentTest.enroll("bob", "Bob", "Jones");
    }

    @After
    public void tearDown() {
        EnrollmentTest.stopServer(server);
    }

    /** Presents the eyes to the camera, taps the capture view and then the screen's button. */
    private static void captureAndPress(Activity screen, String eyes, final Button button) throws Exception {
        FakeIriShield.setEyes(eyes + "-right", eyes + "-left");
        screen.findViewById(R.id.right_container).findViewById(R.id.captureview_id).performClick();
        // The press waits until the capture has enabled the button.
        await(() -> button.isEnabled());
        button.performClick();
    }

    /** The greeting on the welcome screen that the screen started. */
    private static String welcome(Activity screen) throws Exception {
        // peek waits without consuming the intent; get then takes it and starts WelcomeActivity
        // with it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        return ((TextView) welcome.findViewById(R.id.txt_welcome)).getText().toString();
    }

    @Test
    public void enrolledEyeIsIdentifiedAndWelcomedByName() throws Exception {
        IdentificationActivity screen = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        captureAndPress(screen, "bob", screen.identifyButton);
        // The greeting is the welcome text followed by the first and last name given at
        // enrollment.
        assertEquals(text(R.string.txt_welcome) + " Bob Jones", welcome(screen));
    }

    @Test
    public void unknownEyeIsNotMatched() throws Exception {
        IdentificationActivity screen = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        captureAndPress(screen, "stranger", screen.identifyButton);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(text(R.string.identify_not_found), dialogMessage());
    }

    @Test
    public void verificationPassesOnlyForTheRightEnrollee() throws Exception {
        // amy exists, so verifying bob's eyes against "amy" reaches a real comparison and gives
        // the not-matched message rather than an unknown-id result.
        EnrollmentTest.enroll("amy", "Amy", "Lee");
        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        EditText id = (EditText) screen.findViewById(R.id.edit_enrollee_id);
        id.setText("bob");
        captureAndPress(screen, "bob", screen.verifyButton);
        assertEquals(text(R.string.txt_welcome) + " Bob Jones", welcome(screen));

        id.setText("amy");
        captureAndPress(screen, "bob", screen.verifyButton);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(text(R.string.verify_not_match), dialogMessage());

        // The dialog list is reset so the message read next comes from this press. The id field is
        // not set again after "amy", so this expects the screen to have emptied it after the
        // mismatch. The check happens in the click itself, so the message is read without waiting,
        // and it uses the singular verb for one missing field.
        ShadowAlertDialog.reset();
        captureAndPress(screen, "bob", screen.verifyButton);
        assertEquals(text(R.string.txt_enrollee_id) + " " + text(R.string.txt_tobe_singular) + " " + text(R.string.txt_empty)
                + ". " + text(R.string.msg_fill_information), dialogMessage());
    }
}
