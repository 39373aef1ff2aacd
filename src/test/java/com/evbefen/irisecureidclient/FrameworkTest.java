/*
 * Checks the PreferenceStore defaults read through ClientUtils and the storage of the default
 * account. It also checks that IrisLoadTask delivers the loaded account to a TaskCallback activity
 * and that PngPlaceholder builds a 32x32 drawable. setUp binds PreferenceStore to the Robolectric
 * application before each test.
 */
package com.evbefen.irisecureidclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.app.placeholder.PngPlaceholder;
import com.evbefen.irisecureid.facade.IrisDataFormat;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.security.KeyValuePair;
import com.evbefen.irisecureidclient.task.IrisLoadTask;
import com.evbefen.irisecureidclient.task.LoginMode;
import com.evbefen.irisecureidclient.task.PreferenceStore;
import com.evbefen.irisecureidclient.tasks.TaskCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings, the default account, a task's report to its screen, and the embedded placeholders. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /** A screen that receives its tasks' results. */
    public static class Screen extends Activity implements TaskCallback {
        /**
         * Starts at -1 so a callback that never arrived can be told apart from a real task id.
         */
        long taskId = -1;
        Object data;

        public boolean onResult(long taskId) {
            this.taskId = taskId;
            return true;
        }

        public boolean onResultWithData(long taskId, Object data) {
            this.taskId = taskId;
            this.data = data;
            return true;
        }
    }

    @Before
    public void setUp() {
        // Must run before any PreferenceStore or ClientUtils read in the tests below.
        PreferenceStore.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsDefaultToThePreferenceXml() {
        // With nothing stored, the values are the defaults: 50 max users, a page size of 10,
        // password login, template format and an empty user name, which means there is no default
        // account. Storing "1" for the login mode is read back as IRIS_AND_PASSWORD.
        assertEquals("50", PreferenceStore.getValue("irisecureidclient_max_users"));
        assertEquals(10, ClientUtils.getUserPageSize());
        assertEquals(LoginMode.PASSWORD, ClientUtils.getLoginMode());
        assertEquals(IrisDataFormat.TEMPLATE, ClientUtils.getIrisDataFormat());
        assertEquals("", PreferenceStore.getValue("irisecureidclient_username"));
        assertNull(ClientUtils.loadDefaultAccount());
        PreferenceStore.setValue("irisecureidclient_login_mode", "1");
        assertEquals(LoginMode.IRIS_AND_PASSWORD, ClientUtils.getLoginMode());
    }

    @Test
    public void defaultAccountIsEncryptedAndLoadedByItsTask() throws Exception {
        KeyValuePair account = new KeyValuePair();
        account.setKey("admin");
        account.setValue("s3cret pass");
        // The stored password preference must be non-empty and must not contain the plaintext.
        assertEquals(true, ClientUtils.saveDefaultAccount(account));
        String stored = PreferenceStore.getValue("irisecureidclient_password");
        assertNotEquals("", stored);
        assertEquals(-1, stored.indexOf("s3cret"));

        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The task reports to the Screen through its fragment manager and callback. get() waits
        // for the background work, and idling delivers the callback that was posted to the main
        // thread.
        IrisLoadTask task = new IrisLoadTask("load", screen.getFragmentManager(), screen);
        task.execute();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();

        // The callback must carry this task's start time and the decrypted account.
        assertEquals(task.getStartTime(), screen.taskId);
        KeyValuePair loaded = (KeyValuePair) screen.data;
        assertEquals("admin", loaded.getKey());
        assertEquals("s3cret pass", loaded.getValue());

        // After clearing, loading finds no account again.
        ClientUtils.clearDefaultAccount();
        assertNull(ClientUtils.loadDefaultAccount());
    }

    @Test
    public void embeddedPlaceholderDecodesToItsSize() {
        // The drawable is decoded from the class's embedded PNG data, and its intrinsic size must
        // be 32 by 32.
        Drawable drawable = PngPlaceholder.createDrawable();
        assertEquals(32, drawable.getIntrinsicWidth());
        assertEquals(32, drawable.getIntrinsicHeight());
    }
}
