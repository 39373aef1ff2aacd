/*
 * Subclasses supply four abstract hooks. listen() wires the add, update and cancel buttons to
 * three of them through a ButtonHelper lock and records the clicked id, so resetClickGuard
 * releases that button. The iris capture controller is created the first time the iris tab opens,
 * then paused and resumed with the tab and the lifecycle, and reset and released on destroy.
 * buildUserInfo and buildIrisBuffers turn the form and the captures into service objects. A
 * low-quality capture raises a dialog that cannot be cancelled; cancelEnrollment closes it through
 * a posted message.
 */
package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureidclient.device.CaptureMode;
import com.evbefen.irisecureidclient.device.QualityMessageFormatter;
import com.evbefen.irisecureidclient.device.QualityResult;
import com.evbefen.irisecureidclient.helper.ActionCallback;
import com.evbefen.irisecureidclient.helper.ButtonHelper;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.task.PreferenceStore;


/**
 * Tabs of a user: general (name, passwords, role, status) and iris (two captures).
 * The add button runs onAddPressed(), the update button updateUser() and the cancel button cancelEdit().
 */
public abstract class AbstractUserEditTabActivity extends AbstractTabActivity implements EnrollmentCallback, ActionCallback {

    protected static final String TAB_GENERAL = "general";
    protected static final String TAB_IRIS = "iris";

    /**
     * Id of the last button whose lock was taken; resetClickGuard releases only this id.
     */
    int lastClickedButtonId;
    ButtonHelper buttonHandler = new ButtonHelper(this);

    protected Button addButton, updateButton, cancelButton;
    protected EditText usernameField;
    protected EditText passwordField;
    protected EditText confirmPasswordField;
    protected EditText oldPasswordField;
    /**
     * Row holding oldPasswordField; it is looked up here, but this class never changes it.
     */
    protected View oldPasswordRow;
    protected Spinner roleSpinner;
    protected Spinner statusSpinner;
    protected TextView infoTextView;

    /**
     * Null until the iris tab is first opened, so any use must allow for that.
     */
    protected TwoCapturesController irisCapture;

    /**
     * When null, buildIrisBuffers passes null instead of earlier iris info to the controller.
     */
    protected ExtendedUserInfo existingUser;

    /**
     * Set while the quality dialog is shown; cleared by either of its buttons or by
     * cancelEnrollment.
     */
    boolean warningDialogShowing;
    private AlertDialog warningDialog;

    protected abstract void updateUser();

    protected abstract void bindIrisViews();

    protected abstract void onAddPressed();

    protected abstract void cancelEdit();

    /**
     * The general tab is made current before the listener is set, so onTabChanged does not run for
     * this first selection and no capture controller is created yet.
     */
    @Override
    protected void onCreateTabs(Bundle savedInstanceState) {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        LayoutInflater inflater = LayoutInflater.from(this);
        View generalView = inflater.inflate(R.layout.user_add_general_scroll, null);
        View irisView = inflater.inflate(R.layout.add_iris, null);

        addTab(generalView, TAB_GENERAL, getResources().getString(R.string.tab_general));
        addTab(irisView, TAB_IRIS, getResources().getString(R.string.tab_iris));
        tabHost.setCurrentTabByTag(TAB_GENERAL);
        tabHost.setOnTabChangedListener(this);
    }

    protected UserInfo buildUserInfo() {
        UserInfo result = new UserInfo();
        // The customer id comes from the stored preferences, not from the form.
        result.setCustomerId(PreferenceStore.getValue("irisecureidclient_customer_id"));
        result.setUserName(usernameField.getText().toString());
        // The password is taken as typed; the confirm and old password fields are not read here.
        result.setPassword(passwordField.getText().toString());
        // Role and status are parsed by ClientUtils from the display text of the selected spinner
        // items.
        result.setRole(ClientUtils.parseUserRole(this, roleSpinner.getSelectedItem().toString()));
        result.setEnable(ClientUtils.parseEnabled(this, statusSpinner.getSelectedItem().toString()));
        return result;
    }

    protected IrisDataBuffer[] buildIrisBuffers() {
        // Uses irisCapture directly, so calling this before the iris tab was ever opened throws
        // NullPointerException.
        return irisCapture.buildIrisBuffers(existingUser == null ? null : existingUser.getIrisInfo());
    }

    @Override
    public final void resetClickGuard() {
        if (buttonHandler != null)
            buttonHandler.release(lastClickedButtonId);
    }

    /**
     * action 0 runs onAddPressed, 1 runs updateUser and any other value runs cancelEdit. A click
     * is ignored while tryLock fails, that is, until resetClickGuard releases the lock; tapping
     * update twice quickly runs updateUser once.
     */
    private void listen(final Button button, final int action) {
        buttonHandler.register(button.getId());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonHandler.tryLock(button.getId())) {
                    // Recorded before the action runs, so a resetClickGuard inside the action
                    // releases this button.
                    lastClickedButtonId = button.getId();
                    if (action == 0)
                        onAddPressed();
                    else if (action == 1)
                        updateUser();
                    else
                        cancelEdit();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Button) findViewById(R.id.button4)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.button5)).setVisibility(View.GONE);

        // button1 to button3 serve as add, cancel and update; button4 and button5 were hidden just
        // above.
        addButton = (Button) findViewById(R.id.button1);
        cancelButton = (Button) findViewById(R.id.button2);
        updateButton = (Button) findViewById(R.id.button3);
        infoTextView = (TextView) findViewById(R.id.txt_caption);
        usernameField = (EditText) findViewById(R.id.edit_username);
        passwordField = (EditText) findViewById(R.id.edit_pswd);
        confirmPasswordField = (EditText) findViewById(R.id.edit_confirm_pswd);
        oldPasswordField = (EditText) findViewById(R.id.edit_old_pswd);
        oldPasswordRow = findViewById(R.id.row_old_pswd);
        roleSpinner = (Spinner) findViewById(R.id.spinner_role);
        statusSpinner = (Spinner) findViewById(R.id.spinner_status);

        addButton.setText(getResources().getString(R.string.button_add));
        updateButton.setText(getResources().getString(R.string.button_update));
        cancelButton.setText(getResources().getString(R.string.button_cancel));

        listen(addButton, 0);
        listen(updateButton, 1);
        listen(cancelButton, 2);
    }

    @Override
    public void showQualityWarning(QualityResult result) {
        // The message is built for enrolment mode from the quality result. Recapture restarts the
        // capture, and proceed keeps the last result through restoreLastResult.
        warningDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.txt_information))
                .setIcon(R.drawable.ic_menu_notifications)
                .setMessage(QualityMessageFormatter.getQualityMessage(this, CaptureMode.ENROLL, result))
                .create();
        warningDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(R.string.quality_warning_dialog_button_recapture),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        irisCapture.restartCapture();
                        warningDialogShowing = false;
                    }
                });
        warningDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                getResources().getString(R.string.quality_warning_dialog_button_proceed_anyway),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        irisCapture.restoreLastResult();
                        warningDialogShowing = false;
                    }
                });
        // The dialog cannot be cancelled, so it closes only through its two buttons or
        // cancelEnrollment.
        warningDialog.setCancelable(false);
        warningDialog.show();
        warningDialogShowing = true;
    }

    @Override
    public void showStatus(String status, String title) {
        showInfoDialog(status, title);
    }

    @Override
    public void onDataReceived(String actionName, byte[] data) {
    }

    @Override
    public void cancelEnrollment() {
        // Dismissal is deferred: message code 24 is posted, and onHandleMessage closes the dialog.
        warningDialogShowing = false;
        Message msg = new Message();
        msg.what = 24;
        postMessage(msg);
    }

    @Override
    protected boolean onHandleMessage(Message msg) {
        // The superclass sees the message first; code 24 is handled here only if the superclass
        // did not take it.
        boolean handled = super.onHandleMessage(msg);
        if (!handled && msg.what == 24) {
            if (warningDialog != null) {
                warningDialog.dismiss();
                warningDialog = null;
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
        // On the iris tab the soft keyboard is hidden first. The first visit creates the
        // controller: it is resumed with false, its fragments are attached to the two containers,
        // this activity becomes its result listener, and bindIrisViews runs. Later visits resume
        // it with true.
        if (tabId.equals(TAB_IRIS)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);
            if (irisCapture == null) {
                irisCapture = new TwoCapturesController(CaptureMode.ENROLL);
                irisCapture.onResume(false);
                irisCapture.attachFragments(R.id.left_container, R.id.right_container, getSupportFragmentManager(), this);
                irisCapture.setResultListener(this);
                bindIrisViews();
            } else {
                irisCapture.onResume(true);
            }
        } else if (irisCapture != null) {
            irisCapture.onPause(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause reach the controller only while the iris tab is current, matching what
        // onTabChanged does.
        if (TAB_IRIS.equals(currentTabTag) && irisCapture != null)
            irisCapture.onResume(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (TAB_IRIS.equals(currentTabTag) && irisCapture != null)
            irisCapture.onPause(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy the capture is reset and then released, and the quality dialog is dismissed
        // with the activity.
        if (irisCapture != null) {
            irisCapture.resetCapture();
            irisCapture.release();
        }
        if (warningDialog != null)
            warningDialog.dismiss();
    }
}
