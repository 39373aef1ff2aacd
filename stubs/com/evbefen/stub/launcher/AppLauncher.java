package com.evbefen.stub.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evbefen.irisecureidclient.IriSecureIDClient;
import com.evbefen.irisecureidclient.MainScreenActivity;
import com.evbefen.irisecureidclient.R;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.helper.ConnectionHolder;
import com.evbefen.irisecureidclient.task.PreferenceStore;
import com.evbefen.stub.camera.FakeIriShield;
import com.evbefen.stub.server.IriSecureIdServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * START of the app under its host, Robolectric (named in the README). It starts the stand-in
 * IriSecureID server, plugs in the stand-in IriShield camera, points the service-address setting at
 * the server, starts IriSecureIDClient and prints what the screen shows, saving a screenshot; given
 * a user name and password it logs in and shows the main screen the same way.
 *
 *   mvn test -Dtest=AppLauncher [-Dstart.user=admin -Dstart.password=admin123] [-Dstart.out=DIR]
 *
 * Its name is outside surefire's test patterns, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Starts the stand-in server and camera and saves the server's address in the settings; the
     * external storage is mounted, as on a device (Robolectric starts with it removed).
     */
    public static IriSecureIdServer startServer() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", new File(IriSecureIdServer.KEYSTORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", IriSecureIdServer.KEYSTORE_PASSWORD);
        IriSecureIdServer server = new IriSecureIdServer(IriSecureIdServer.DEFAULT_CUSTOMER_ID,
                IriSecureIdServer.DEFAULT_USER_NAME, IriSecureIdServer.DEFAULT_PASSWORD, 0);
        Application app = RuntimeEnvironment.getApplication();
        FakeIriShield.plug(app, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferenceStore.initialize(app);
        ClientUtils.saveServiceSettings(server.getAddress(), IriSecureIdServer.DEFAULT_CUSTOMER_ID);
        ClientUtils.setFirstTime("false");
        ConnectionHolder.getInstance().setConnected(false);
        return server;
    }

    /** Runs the main looper until it and the background tasks are idle (at most 30 s). */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int quiet = 0, i = 0; quiet < 3 && i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(20);
        }
    }

    /** The texts on the screen: views, the dialog on top, the latest toast and the menu. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        Menu menu = new RoboMenu(activity);
        if (activity.onCreateOptionsMenu(menu)) {
            out.append("-- menu:");
            for (int i = 0; i < menu.size(); i++)
                out.append(" [").append(menu.getItem(i).getTitle()).append(']');
            out.append('\n');
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "field" : view instanceof CheckBox ? "check"
                    : view instanceof Button ? "button" : "text";
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText)
                    ? text.getText() : "(" + text.getHint() + ")";
            if (shown.length() > 0)
                out.append("  ").append(kind).append(": ").append(shown).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Prints the screen's texts and saves a screenshot of it (and of its dialog) as NAME.png. */
    private static void show(Activity activity, String name) throws Exception {
        System.out.print(texts(activity));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File(System.getProperty("start.out", "target/start"), name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("-- screenshot: " + file.getAbsolutePath() + "\n");
    }

    @Test
    public void start() throws Exception {
        IriSecureIdServer server = startServer();
        try {
            System.out.println("Stand-in server at " + server.getAddress());
            IriSecureIDClient login = Robolectric.buildActivity(IriSecureIDClient.class).setup().get();
            settle();
            show(login, "login");
            String user = System.getProperty("start.user");
            if (user == null)
                return;
            ((EditText) login.findViewById(R.id.edit_user_name)).setText(user);
            ((EditText) login.findViewById(R.id.edit_pswd)).setText(System.getProperty("start.password", ""));
            login.findViewById(R.id.button_login).performClick();
            settle();
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                show(login, "login-failed");
                return;
            }
            Activity main = Robolectric.buildActivity(MainScreenActivity.class, next).setup().get();
            settle();
            show(main, "main");
        } finally {
            server.stop();
        }
    }
}
