/*
 * Drives the user add, edit and list screens under Robolectric against a local IriSecureIdServer,
 * checking both what each screen shows and what the server then stores. setUp starts the server
 * and camera through AppLauncher.startServer, points ServiceHolder at the server's address and
 * logs the default admin in, so every test begins with that one user. tearDown closes the iris
 * session, unplugs the camera and stops the server. Tests type into fields and click buttons, then
 * poll with await or AppLauncher.settle, because screen work finishes on background tasks that
 * post back to the main looper. Server-side results are read straight through service, by logging
 * in with new credentials or counting users.
 */
package com.evbefen.irisecureidclient.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.evbefen.irisecureid.adapter.IriSecureIdAdapter;
import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureid.facade.UserRole;
import com.evbefen.irisecureid.returncodes.LoginFault;
import com.evbefen.irisecureidclient.IriSecureIDClient;
import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.UserAddTabActivity;
import com.evbefen.irisecureidclient.UserEditTabActivity;
import com.evbefen.irisecureidclient.UsersListViewActivity;
import com.evbefen.irisecureidclient.device.IrisDeviceManager;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.task.PreferenceStore;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** User screens on the stand-in server: add, edit (role, password, iris), delete. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    private static final String CUSTOMER = IriSecureIdServer.DEFAULT_CUSTOMER_ID;
    private static final String ADMIN = IriSecureIdServer.DEFAULT_USER_NAME;
    private IriSecureIdServer server;
    private IriSecureIdAdapter service;

    /**
     * Polls up to 500 times with a 20 ms sleep, about 10 s in all, idling the main looper between
     * checks so posted results reach the views. If the condition is already true, no idling
     * happens, and the final assert fails the test if it never became true.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /**
     * Assumes an AlertDialog has already been shown.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Resolves a string resource, so assertions follow the app's own texts rather than literals.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * Enrolls the user straight through the service, enabled and with null in place of iris data,
     * then reads back the stored record that the edit tests pack into an intent.
     */
    private ExtendedUserInfo addUser(String name, String password, UserRole role) {
        UserInfo info = new UserInfo();
        info.setUserName(name);
        info.setPassword(password);
        info.setRole(role);
        info.setEnable(true);
        service.enrollUser(info, null, false);
        return service.getUser(name);
    }

    @Before
    public void setUp() throws Exception {
        server = AppLauncher.startServer();
        // ServiceHolder is initialized with the server's URL before getService is asked for the
        // adapter.
        ServiceHolder.initialize(ClientUtils.buildServiceUrl(server.getAddress()));
        service = ServiceHolder.getService();
        // The admin login lets the later enrollUser, getUser and getUserCount calls in the tests
        // run.
        service.login(CUSTOMER, ADMIN, IriSecureIdServer.DEFAULT_PASSWORD, null, 30);
    }

    @After
    public void tearDown() {
        // Clears the camera and session before stopping the server, so the next test's plug starts
        // from idle.
        IrisDeviceManager.closeSession();
        FakeIriShield.unplug();
        server.stop();
    }

    @Test
    public void addedUserLogsInWithItsRoleAndMismatchedConfirmationIsRefused() throws Exception {
        final UserAddTabActivity add = Robolectric.buildActivity(UserAddTabActivity.class).setup().get();
        type(add, R.id.edit_username, "op1");
        type(add, R.id.edit_pswd, "secret1");
        type(add, R.id.edit_confirm_pswd, "secret2");
        ((Spinner) add.findViewById(R.id.spinner_role)).setSelection(1);
        // With mismatched passwords the click shows the msg_pswd_not_match dialog at once, with no
        // await, and enrolls nothing.
        add.findViewById(R.id.button1).performClick();
        assertEquals(text(R.string.msg_pswd_not_match), dialogMessage());
        // Only the admin exists, so the refused add left the server untouched.
        assertEquals(1, service.getUserCount());

        type(add, R.id.edit_confirm_pswd, "secret1");
        add.findViewById(R.id.button1).performClick();
        // Enrollment completes in the background, so the test waits for the screen to finish
        // before reading its result.
        await(() -> add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result carries the role as its displayed text; spinner index 1 is the manager item.
        assertEquals(text(R.string.item_manager), shadowOf(add).getResultIntent().getStringExtra("role"));
        // Logging in as the new user proves both the password and the ROLE_MANAGER role were
        // stored.
        UserInfo user = service.login(CUSTOMER, "op1", "secret1", null, 30).getUserInfo();
        assertEquals(UserRole.ROLE_MANAGER, user.getRole());
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndRoleChangeIsStored() throws Exception {
        Intent intent = new Intent();
        // Packs the enrolled user into the intent so the edit screen opens on it.
        ClientUtils.writeUserToIntent(RuntimeEnvironment.getApplication(), addUser("op2", "old", UserRole.ROLE_OPERATOR), intent);
        final UserEditTabActivity edit = Robolectric.buildActivity(UserEditTabActivity.class, intent).setup().get();
        type(edit, R.id.edit_old_pswd, "wrong");
        type(edit, R.id.edit_pswd, "new");
        type(edit, R.id.edit_confirm_pswd, "new");
        // Submitting with a wrong old password must bring up a failure dialog whose message starts
        // with msg_update_user_pswd_failed. Only the prefix is compared.
        edit.findViewById(R.id.button3).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(dialogMessage().startsWith(text(R.string.msg_update_user_pswd_failed)));
        // The refused update left the old password in place, so the new one is rejected.
        assertThrows(LoginFault.class, () -> service.login(CUSTOMER, "op2", "new", null, 30));

        type(edit, R.id.edit_old_pswd, "old");
        ((Spinner) edit.findViewById(R.id.spinner_role)).setSelection(0);
        // Spinner index 0 is the admin role, as the final login checks.
        edit.findViewById(R.id.button3).performClick();
        final TextView finish = (TextView) edit.findViewById(R.id.button2);
        // Success shows as button2 relabelled to button_finish and the password field cleared;
        // both must hold.
        await(() -> finish.getText().toString().equals(text(R.string.button_finish))
                && ((EditText) edit.findViewById(R.id.edit_pswd)).getText().length() == 0);
        finish.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(UserRole.ROLE_ADMIN, service.login(CUSTOMER, "op2", "new", null, 30).getUserInfo().getRole());
    }

    @Test
    public void irisesAreAddedFromTheEditScreen() throws Exception {
        // The format preference is set before the activity is created.
        PreferenceStore.setValue("irisecureidclient_iris_format_type", "1");
        Intent intent = new Intent();
        ClientUtils.writeUserToIntent(RuntimeEnvironment.getApplication(), addUser("op4", "pw", UserRole.ROLE_OPERATOR), intent);
        final UserEditTabActivity edit = Robolectric.buildActivity(UserEditTabActivity.class, intent).setup().get();
        ((TabHost) edit.findViewById(android.R.id.tabhost)).setCurrentTabByTag("iris");
        // Idling after switching to the iris tab lets its content be built before the capture view
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.right_container).findViewById(R.id.captureview_id).performClick();
        final TextView finish = (TextView) edit.findViewById(R.id.button2);
        // The click is inside the condition, so every polling pass presses button1 again until the
        // finish label appears.
        await(() -> {
            edit.findViewById(R.id.button1).performClick();
            return finish.getText().toString().equals(text(R.string.button_finish));
        });
        // The edit stored two iris templates for op4.
        assertEquals(2, ClientUtils.totalIrisTemplateCount(service.getUser("op4").getIrisInfo()));
        finish.performClick();
        assertEquals(1, shadowOf(edit).getResultIntent().getIntExtra("number_iris_left", -1));
    }

    /**
     * Fills in the login screen and waits with settle until the main looper and background tasks
     * are idle.
     */
    private static void logIn(IriSecureIDClient login, String user, String password) throws Exception {
        type(login, R.id.edit_user_name, user);
        type(login, R.id.edit_pswd, password);
        login.findViewById(R.id.button_login).performClick();
        AppLauncher.settle();
    }

    @Test
    public void aManagerSeesOnlyItselfAndCannotAddOrDelete() throws Exception {
        addUser("mgr", "pw", UserRole.ROLE_MANAGER);
        IriSecureIDClient login = Robolectric.buildActivity(IriSecureIDClient.class).setup().get();
        AppLauncher.settle();
        logIn(login, "mgr", "pw");
        try {
            UsersListViewActivity list = Robolectric.buildActivity(UsersListViewActivity.class).setup().get();
            final ListView rows = (ListView) list.findViewById(R.id.list_content);
            AppLauncher.settle();
            // A manager's list holds only its own row, and the add and delete buttons are hidden.
            assertEquals(1, rows.getAdapter().getCount());
            assertEquals("mgr", rows.getAdapter().getItem(0));
            assertEquals(View.GONE, list.findViewById(R.id.button_add).getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.button_delete).getVisibility());
        } finally {
            // Runs in finally, so a failing assertion still leaves the client logged in as the
            // admin.
            logIn(login, ADMIN, IriSecureIdServer.DEFAULT_PASSWORD);
        }
    }

    /**
     * Joins the enabled states of add, edit and delete, so one assertEquals checks all three.
     */
    private static String buttons(Activity list) {
        return list.findViewById(R.id.button_add).isEnabled() + " " + list.findViewById(R.id.button_edit).isEnabled()
                + " " + list.findViewById(R.id.button_delete).isEnabled();
    }

    @Test
    public void listButtonsFollowTheSelectionAndDeletingAUserRemovesItFromTheList() throws Exception {
        addUser("op3", "pw", UserRole.ROLE_OPERATOR);
        final UsersListViewActivity list = Robolectric.buildActivity(UsersListViewActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.list_content);
        // Before any row is selected, only add is enabled.
        assertEquals("true false false", buttons(list));
        // Waits for the admin row and op3 to load.
        await(() -> rows.getAdapter().getCount() == 2);
        assertEquals("op3", rows.getAdapter().getItem(1));
        assertEquals("true false false", buttons(list));
        // Selecting the admin row enables edit and delete.
        rows.getChildAt(0).performClick();
        assertEquals("true true true", buttons(list));
        rows.getChildAt(1).performClick();
        // After clicking the admin row and then op3, edit turns off while delete stays on.
        assertEquals("true false true", buttons(list));
        rows.getChildAt(0).performClick();
        // A second click on the admin row leaves only op3 selected, which the delete below
        // removes, keeping the admin.
        assertEquals("true true true", buttons(list));
        list.findViewById(R.id.button_delete).performClick();
        // Confirms the deletion through the dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> rows.getAdapter().getCount() == 1);
        assertEquals(IriSecureIdServer.DEFAULT_USER_NAME, rows.getAdapter().getItem(0));
        assertEquals(1, service.getUserCount());
        list.findViewById(R.id.button_add).performClick();
        // Add only requests the screen, which is checked through the next started intent without
        // launching it.
        assertEquals(UserAddTabActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
