/*
 * Runs the add-user screen on top of the shared user-edit tab base. On add, it checks that
 * username, password and confirmation are non-blank and that the two passwords match, then builds
 * a parameter array and runs an enrollment task. Task results come back through the TaskCallback
 * methods. A non-null UserInfo result is written into a result Intent, and the activity finishes
 * with RESULT_OK. The pending ExtendedUserInfo is kept across recreation in a retained MapFragment
 * under a fixed key.
 */
package com.evbefen.irisecureidclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseTask;
import com.evbefen.irisecureidclient.tasks.TaskCallback;
import com.evbefen.irisecureidclient.tasks.UserIrisEnrollTask;

public class UserAddTabActivity extends AbstractUserEditTabActivity implements TaskCallback {
    /**
     * Key under which existingUser is stored in the retained fragment between onSaveInstanceState
     * and onRestoreInstanceState.
     */
    private static final String processingEuiKey = "processing_eui";

    /**
     * Joins the names of blank fields with commas and adds a singular or plural verb. For example,
     * if password and confirmation are blank, flag ends at 2 and the result is txt_password,
     * txt_confirm_pswd, then txt_tobe_plural and txt_empty.
     */
    private String buildMissingFieldsMessage() {
        String msg = "";
        int flag = 0;
        // The raw length check catches empty input, and the trimmed check catches whitespace-only
        // input. Both count as blank.
        if (usernameField.getText().length() == 0 || (usernameField.getText().toString().trim()).length() == 0) {
            flag++;
            msg = getResources().getString(R.string.txt_user_name);
        }
        if (passwordField.getText().length() == 0 || (passwordField.getText().toString().trim()).length() == 0) {
            if (flag > 0)
                msg += ", " + getResources().getString(R.string.txt_password);
            else
                msg = getResources().getString(R.string.txt_password);
            // flag counts blank fields. It decides whether a comma separator is needed and which
            // verb form is appended at the end.
            flag++;
        }
        if (confirmPasswordField.getText().length() == 0 || (confirmPasswordField.getText().toString().trim()).length() == 0) {
            if (flag > 0)
                msg += ", " + getResources().getString(R.string.txt_confirm_pswd);
            else
                msg = getResources().getString(R.string.txt_confirm_pswd);
            flag++;
        }
        if (flag > 0) {
            if (flag == 1)
                msg += " " + getResources().getString(R.string.txt_tobe_singular) + " " + getResources().getString(R.string.txt_empty) + ".";
            else
                msg += " " + getResources().getString(R.string.txt_tobe_plural) + " " + getResources().getString(R.string.txt_empty) + ".";
        }

        return msg;
    }

    /**
     * Compares the untrimmed text exactly, so a trailing space in only one field makes the
     * passwords differ.
     */
    private boolean passwordsMatch() {
        boolean status = false;

        if ((passwordField.getText().toString()).equals(confirmPasswordField.getText().toString()))
            status = true;

        return status;
    }

    /**
     * Uses the same blank test as buildMissingFieldsMessage. Keep the two in step, or the dialog
     * could show an empty field list.
     */
    private boolean hasRequiredFields() {
        return !(usernameField.getText().length() == 0
                || passwordField.getText().length() == 0
                || confirmPasswordField.getText().length() == 0
                || usernameField.getText().toString().trim().length() == 0
                || passwordField.getText().toString().trim().length() == 0
                || confirmPasswordField.getText().toString().trim().length() == 0);
    }

    /**
     * Slot 0 holds the user info, slots 1 to 3 hold iris format, device id and buffers, and slot 4
     * holds false. onAddPressed passes only slots 0 to 4 to the task.
     */
    protected Object[] buildAddUserParams() {
        Object parameters[] = new Object[6];

        // existingUser is replaced on every add attempt. It is the object later returned to the
        // caller in saveUserAndFinish.
        existingUser = new ExtendedUserInfo();
        existingUser.setIrisInfo(new IrisInfo());
        existingUser.setUserInfo(new UserInfo());

        UserInfo info = buildUserInfo();
        parameters[0] = info;
        existingUser.setUserInfo(info);

        // Iris format, device id and buffers are sent together or not at all. All three are null
        // when there is no capture object or it holds no data.
        if (irisCapture != null && irisCapture.hasIrisData()) {
            parameters[1] = ClientUtils.getIrisDataFormat();
            parameters[2] = ClientUtils.getDeviceId();
            parameters[3] = buildIrisBuffers();
        } else {
            parameters[1] = null;
            parameters[2] = null;
            parameters[3] = null;
        }
        parameters[4] = false;

        return parameters;
    }

    /**
     * Replaces the locally built UserInfo with the one returned by the task before it is written
     * into the result Intent.
     */
    private void saveUserAndFinish(UserInfo userInfo) {
        existingUser.setUserInfo(userInfo);

        Intent intent = new Intent();
        ClientUtils.writeUserToIntent(this, existingUser, intent);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void updateUser() {

    }

    @Override
    protected void bindIrisViews() {

    }

    @Override
    protected void onAddPressed() {
        if (!hasRequiredFields()) {
            String errMsg = buildMissingFieldsMessage();
            showInfoDialog(getResources().getString(R.string.txt_information), errMsg + " " + getResources().getString(R.string.msg_fill_information));
            resetClickGuard();
        } else if (!passwordsMatch()) {
            showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(R.string.msg_pswd_not_match));
            resetClickGuard();
        } else {
            if (irisCapture != null) irisCapture.resetCapture();

            BaseTask task = new UserIrisEnrollTask(getResources().getString(R.string.title_add_user),
                    getSupportFragmentManager(),
                    UserAddTabActivity.this);
            // The task is registered before execute so that findTask can resolve its id when the
            // callbacks arrive.
            addTask(task, false);

            Object[] params = buildAddUserParams();
            task.execute(params[0], params[1], params[2], params[3], params[4]);
        }
    }

    @Override
    protected void cancelEdit() {
        resetClickGuard();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the add button stays visible on this screen, because update and cancel are hidden.
        infoTextView.setText(getResources().getString(R.string.txt_password_require));
        passwordField.setHint(getResources().getString(R.string.txt_hint_your_password));
        confirmPasswordField.setHint(getResources().getString(R.string.txt_hint_confirm_your_password));
        updateButton.setVisibility(View.GONE);
        addButton.setText(getResources().getString(R.string.button_add_user));
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onResult(long taskId) {
        // The base class sees each result first. This method acts only on results it leaves
        // unhandled, and it still returns the base class's answer.
        boolean handled = super.onResult(taskId);

        if (!handled) {
            BaseTask task = findTask(taskId);

            if (task != null) {
                // Dropping the task and resetting the click guard lets the user press add again.
                removeTask(task);

                resetClickGuard();
            }
        }

        return handled;
    }

    @Override
    public boolean onResultWithData(long taskId, Object data) {
        boolean handled = super.onResultWithData(taskId, data);

        if (!handled) {
            BaseTask task = findTask(taskId);

            if (task != null) {
                switch (task.getRequestCode()) {
                    // Only request code 20 is handled here. Other codes leave handled false.
                    case 20:
                        if (data != null) {
                            Toast.makeText(UserAddTabActivity.this, getResources().getString(R.string.msg_add_user_success), Toast.LENGTH_SHORT).show();

                            // A non-null result is taken as the saved UserInfo. This call finishes
                            // the activity.
                            saveUserAndFinish((UserInfo) data);
                        } else {
                            String msg = getResources().getString(R.string.msg_add_user_failed);

                            // On failure, the task's error message is appended on a new line after
                            // the generic failure text.
                            msg = msg + "\n" + task.getErrorMessage();
                            showInfoDialog(getResources().getString(R.string.txt_information), msg);
                        }

                        // The task is removed and the guard reset on both success and failure.
                        removeTaskById(taskId);

                        resetClickGuard();
                        handled = true;
                        break;
                }
            }
        }

        return handled;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // If no fragment has the tag "retained_fragment", existingUser keeps whatever value it
        // had.
        MapFragment fragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("retained_fragment");
        if (fragment != null) {
            existingUser = (ExtendedUserInfo) fragment.getValue(processingEuiKey);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        MapFragment fragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("retained_fragment");
        if (fragment != null) {
            // Stores the current existingUser, which may be null before any add, so that
            // onRestoreInstanceState can read it back under processingEuiKey.
            fragment.setValue(processingEuiKey, existingUser);
        }
    }
}
