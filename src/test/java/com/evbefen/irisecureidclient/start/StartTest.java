/*
 * Drives the login activity, main screen and settings screen against a server launched by
 * AppLauncher. settle is called after each action so queued work finishes before assertions.
 * Activities started by the code under test are not run automatically. Each test takes the next
 * started intent from the shadow, builds that activity itself, and returns its result through
 * receiveResult. That is how logout, session end and a settings change reach the screen that
 * started them. Settings rows are tapped through the preference list. The service address is
 * changed either by saving settings and reporting a change, or through the connection dialog.
 */
package com.evbefen.irisecureidclient.start;

import static com.evbefen.stub.launcher.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evbefen.irisecureidclient.CertificateTabListViewActivity;
import com.evbefen.irisecureidclient.EnrolleesListViewActivity;
import com.evbefen.irisecureidclient.IdentificationActivity;
import com.evbefen.irisecureidclient.IriSecureIDClient;
import com.evbefen.irisecureidclient.MainScreenActivity;
import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.SettingsActivity;
import com.evbefen.irisecureidclient.UsersListViewActivity;
import com.evbefen.irisecureidclient.VerificationActivity;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.task.SettingsFragment;
import com.evbefen.stub.launcher.AppLauncher;
import com.evbefen.stub.server.IriSecureIdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: login, logout, settings and the connection test against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String ADMIN = IriSecureIdServer.DEFAULT_USER_NAME;

    private IriSecureIdServer server;
    /**
     * The login activity built before each test. Every login attempt and settings change in a test
     * goes through this one instance.
     */
    private IriSecureIDClient login;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
        login = Robolectric.buildActivity(IriSecureIDClient.class).setup().get();
        settle();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fills both fields and presses login. settle lets the login request and any resulting dialog
     * or activity start happen before the caller asserts.
     */
    private void logIn(String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.edit_pswd)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        settle();
    }

    /**
     * Message of the most recent alert dialog; a dialog must have been shown first.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String text(Activity activity, int id) {
        return activity.getResources().getString(id);
    }

    /**
     * Saves the address with the default customer id, opens settings from the menu, and returns
     * result code 4 with isServiceChangedExtra true. The following login in
     * loginErrorsGiveTheirMessages then reflects the saved address.
     */
    private void settingsChanged(String address) {
        ClientUtils.saveServiceSettings(address, IriSecureIdServer.DEFAULT_CUSTOMER_ID);
        shadowOf(login).clickMenuItem(R.id.menu_settings);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), 4, new Intent()
                .putExtra(SettingsActivity.isServiceChangedExtra, true));
    }

    @Test
    public void loginOpensMainScreenItsButtonsOpenTheirScreensAndLogoutReturnsToLogin() throws Exception {
        logIn(ADMIN, IriSecureIdServer.DEFAULT_PASSWORD);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
        // validateSession returns the logged-in user name here and null after logout, as checked
        // at the end.
        assertEquals(ADMIN, MainScreenActivity.validateSession());

        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class, next).setup().get();
        settle();
        assertFalse(main.isFinishing()); // the session check on resume passed
        // screens and buttons are paired by index: each button must start the screen at the same
        // position.
        Class<?>[] screens = {IdentificationActivity.class, VerificationActivity.class, EnrolleesListViewActivity.class,
                UsersListViewActivity.class, CertificateTabListViewActivity.class, SettingsActivity.class};
        int[] buttons = {R.id.button_identification, R.id.button_verification, R.id.button_enrollment,
                R.id.button_user, R.id.button_security, R.id.button_setting};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent screen = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), screen).setup().get();
            settle();
            assertFalse(opened.isFinishing());
            shadowOf(main).receiveResult(screen, 6, null); // back to the main screen
        }
        shadowOf(main).clickMenuItem(R.id.menu_logout);
        // Logout asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
        // Result code 1, fed back to the login screen, produces the logout-success toast.
        assertEquals(1, shadowOf(main).getResultCode());

        shadowOf(login).receiveResult(next, 1, shadowOf(main).getResultIntent());
        assertEquals(text(login, R.string.msg_logout_success), ShadowToast.getTextOfLatestToast());
        assertNull(MainScreenActivity.validateSession());
    }

    @Test
    public void loginErrorsGiveTheirMessages() throws Exception {
        // An empty user name is reported with its own message.
        logIn("", "secret");
        assertEquals(text(login, R.string.msg_username_empty), message());

        // Switches to an address where nothing is expected to listen, so the login reports the
        // service as unavailable.
        settingsChanged("localhost:1");
        logIn(ADMIN, IriSecureIdServer.DEFAULT_PASSWORD);
        assertTrue(message().startsWith(text(login, R.string.msg_service_unavailable)));

        settingsChanged(server.getAddress());
        // A wrong password gives the login-failed message, and no activity is started.
        logIn(ADMIN, "wrong");
        assertTrue(message().startsWith(text(login, R.string.msg_login_failed)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * intent may be null when settings are opened without a calling screen.
     */
    private static SettingsActivity open(Intent intent) throws Exception {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    private static SettingsFragment fragment(SettingsActivity screen) {
        return (SettingsFragment) screen.getFragmentManager().findFragmentById(R.id.iritracker_setting_framelayout);
    }

    @Test
    public void settingsChangeIsReadBack() throws Exception {
        SettingsFragment fragment = fragment(open(null));
        EditTextPreference maxUsers = (EditTextPreference) fragment.findPreference("irisecureidclient_max_users");
        // "0" is rejected: onPreferenceChange returns false and shows the save-failed dialog. "20"
        // is accepted, but the value is stored only by setText, which getMaxUsers then reads back.
        assertFalse(fragment.onPreferenceChange(maxUsers, "0"));
        assertTrue(message().startsWith(text(login, R.string.msg_save_setting_failed)));

        assertTrue(fragment.onPreferenceChange(maxUsers, "20"));
        maxUsers.setText("20");
        assertEquals(20, ClientUtils.getMaxUsers());
    }

    /** Taps a row of the settings screen. */
    private static void tap(SettingsActivity screen, String key) throws Exception {
        SettingsFragment fragment = fragment(screen);
        ListView rows = (ListView) fragment.getView().findViewById(android.R.id.list);
        // Rows are matched by preference identity; every row holding the keyed preference is
        // clicked.
        for (int i = 0; i < rows.getCount(); i++)
            if (rows.getItemAtPosition(i) == fragment.findPreference(key))
                rows.performItemClick(null, i, i);
        settle();
    }

    /** Taps the connection-settings row, accepts the login warning and returns the connection dialog. */
    private static Dialog connectionDialog(SettingsActivity screen) throws Exception {
        tap(screen, "irisecureidclient_connection_settings");
        // The positive button accepts the login warning that precedes the connection dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        return ((DialogFragment) screen.getFragmentManager().findFragmentByTag("connection_settings")).getDialog();
    }

    @Test
    public void reinitializeAndClearDefaultAccountRowsWork() throws Exception {
        shadowOf(login).clickMenuItem(R.id.menu_settings);
        SettingsActivity screen = open(shadowOf(login).getNextStartedActivity());
        // Tapped with no one logged in, reinitialising succeeds at once with a toast. The later
        // tap, made while logged in, first shows a warning.
        tap(screen, "irisecureidclient_reinit_settings");
        assertEquals(text(login, R.string.msg_initialize_service_success), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.check_remember)).setChecked(true);
        logIn(ADMIN, IriSecureIdServer.DEFAULT_PASSWORD);
        Intent next = shadowOf(login).getNextStartedActivity();
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class, next).setup().get();
        main.findViewById(R.id.button_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        screen = open(settings);
        tap(screen, "irisecureidclient_clear_default_account_settings");
        assertEquals(text(login, R.string.msg_ask_clear_default_account), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(text(login, R.string.msg_clear_default_account_success), ShadowToast.getTextOfLatestToast());
        IriSecureIDClient fresh = Robolectric.buildActivity(IriSecureIDClient.class).setup().get();
        settle();
        assertEquals("", ((EditText) fresh.findViewById(R.id.edit_user_name)).getText().toString());

        tap(screen, "irisecureidclient_reinit_settings");
        assertEquals(text(login, R.string.msg_warning_reinitialize_service), message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Finishing the settings screen and passing its result back to the main screen ends the
        // session there.
        screen.finish();
        shadowOf(main).receiveResult(settings, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        assertTrue(main.isFinishing()); // logged out
    }

    @Test
    public void addressChangedFromTheMenuIsUsedByTheNextLogin() throws Exception {
        logIn(ADMIN, IriSecureIdServer.DEFAULT_PASSWORD);
        Intent next = shadowOf(login).getNextStartedActivity();
        ActivityController<MainScreenActivity> main = Robolectric.buildActivity(MainScreenActivity.class, next).setup();
        shadowOf(main.get()).clickMenuItem(R.id.menu_settings);
        SettingsActivity screen = open(shadowOf(main.get()).getNextStartedActivity());
        Dialog dialog = connectionDialog(screen);
        ((EditText) dialog.findViewById(R.id.edit_service_address)).setText("localhost:1");
        dialog.findViewById(R.id.button_ok).performClick();
        settle();
        screen.finish();
        // Pausing and resuming reruns the main screen's session check, which ends the session
        // after the address change.
        main.pause().resume();
        settle();
        assertEquals(5, shadowOf(main.get()).getResultCode()); // the session ended
        shadowOf(login).receiveResult(next, 5, shadowOf(main.get()).getResultIntent());

        logIn(ADMIN, IriSecureIdServer.DEFAULT_PASSWORD);
        // The next login uses the new address and fails as unavailable.
        assertTrue(message().startsWith(text(login, R.string.msg_service_unavailable)));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void connectionTestReportsSuccessAndFailure() throws Exception {
        // The settings screen opened without an intent still uses the saved address, so the first
        // test succeeds and the port-1 address then fails.
        Dialog dialog = connectionDialog(open(null));
        dialog.findViewById(R.id.button_test_connection).performClick();
        settle();
        assertEquals(text(login, R.string.msg_test_connection_success), message());

        ((EditText) dialog.findViewById(R.id.edit_service_address)).setText("localhost:1");
        dialog.findViewById(R.id.button_test_connection).performClick();
        settle();
        assertEquals(text(login, R.string.msg_test_connection_failed), message());
    }
}
