/*
 * Changes an existing user through three background tasks, each registered with addTask and
 * matched back by request code in onResultWithData. existingUser tracks the server's current
 * state, while resultUser collects what is returned to the caller: updated info, the new password
 * and iris template counts. When both role/status and password change, the info update runs first
 * and its success starts the password change. After any success the cancel button reads Finish,
 * and cancelEdit then returns resultUser with RESULT_OK. Both objects survive recreation through
 * the retained fragment.
 */
package com.evbefen.irisecureidclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.EyeSide;
import com.evbefen.irisecureid.facade.IrisDataBuffer;
import com.evbefen.irisecureid.facade.IrisInfo;
import com.evbefen.irisecureid.facade.UpdateUserIrisType;
import com.evbefen.irisecureid.facade.UserInfo;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseTask;
import com.evbefen.irisecureidclient.tasks.ChangePasswordTask;
import com.evbefen.irisecureidclient.tasks.TaskCallback;
import com.evbefen.irisecureidclient.tasks.UpdateUserIrisTask;
import com.evbefen.irisecureidclient.tasks.UserInfoUpdateTask;

/**
 * Edits the user handed in the intent: role and status (UserInfoUpdateTask), the password
 * with the old one (ChangePasswordTask), and the irises (UpdateUserIrisTask: add, replace).
 */
public class UserEditTabActivity extends AbstractUserEditTabActivity implements TaskCallback {
    /**
     * Keys under which the two user objects are stored in the retained fragment across recreation.
     */
    private static final String KEY_PROCESSING_EUI = "processing_eui";
    private static final String KEY_RESULT_EUI = "result_eui";
    private static final String KEY_BUTTON_CANCEL_TEXT = "button_cancel_text";

    /** updateUserInfo flags of the fields changed here: the status and the role. */
    private static final int UPDATE_ENABLE = 2;
    private static final int UPDATE_ROLE = 4;

    /**
     * Add reuses the task's own code and replace uses 10, so onResultWithData can tell them apart
     * even though both share one case there.
     */
    private static final int REQUEST_ADD_IRIS = UpdateUserIrisTask.taskCode;
    private static final int REQUEST_REPLACE_IRIS = 10;

    private ExtendedUserInfo resultUser;
    /**
     * Set in updateUser when any password field has text; it tells the info-update result to go on
     * with the password change.
     */
    private boolean passwordPending;

    private boolean isPasswordChanged() {
        // Text in any one of the three fields counts as a password change, even if the others are
        // empty; updateUser then reports what is missing.
        return oldPasswordField.getText().length() > 0 || passwordField.getText().length() > 0
                || confirmPasswordField.getText().length() > 0;
    }

    private void showInfo(int message) {
        showInfoDialog(getResources().getString(R.string.txt_information), getResources().getString(message));
        // The click guard is released here because no task was started that would release it
        // later.
        resetClickGuard();
    }

    private void changePassword() {
        BaseTask task = new ChangePasswordTask(getResources().getString(R.string.title_update_user_pswd),
                getSupportFragmentManager(), this);
        addTask(task, false);
        // Sends the user name, the old password and the new one, all read from the fields at call
        // time.
        task.execute(existingUser.getUserInfo().getUserName(), oldPasswordField.getText().toString(),
                passwordField.getText().toString());
    }

    private void updateIris(int requestCode, int title, UpdateUserIrisType type, IrisDataBuffer[] irises) {
        // The callers build the buffers as an argument, so they exist before resetCapture runs.
        irisCapture.resetCapture();
        BaseTask task = new UpdateUserIrisTask(getResources().getString(title), getSupportFragmentManager(), this, requestCode);
        addTask(task, false);
        task.execute(type, existingUser.getUserInfo().getUserName(), ClientUtils.getIrisDataFormat(),
                ClientUtils.getDeviceId(), irises, false);
    }

    private void countCapturedIris(boolean replace) {
        // Adjusts resultUser's counts in place for each side with captured data: replace sets the
        // count to 1 and add raises it by one. For example, a left count of 2 becomes 3 on add or
        // 1 on replace; a side without data keeps its count.
        IrisInfo counts = resultUser.getIrisInfo();
        if (irisCapture.getIrisData(EyeSide.LEFT) != null)
            counts.setLeftIrisTemplateCount(replace ? 1 : counts.getLeftIrisTemplateCount() + 1);
        if (irisCapture.getIrisData(EyeSide.RIGHT) != null)
            counts.setRightIrisTemplateCount(replace ? 1 : counts.getRightIrisTemplateCount() + 1);
    }

    @Override
    protected void updateUser() {
        // On the iris tab the update button means replace, so it never touches user info or the
        // password.
        if (TAB_IRIS.equals(currentTabTag)) {
            if (irisCapture == null || !irisCapture.hasIrisData())
                showInfo(R.string.msg_capture_iris);
            else
                updateIris(REQUEST_REPLACE_IRIS, R.string.title_replace_iris, UpdateUserIrisType.REPLACE, buildIrisBuffers());
            return;
        }
        UserInfo info = buildUserInfo();
        // Only role and enable status are compared, since the user name field is disabled in
        // onCreate.
        boolean infoChanged = info.getRole() != existingUser.getUserInfo().getRole()
                || info.isEnable() != existingUser.getUserInfo().isEnable();
        passwordPending = isPasswordChanged();
        // Checks run in order and only the first failure is reported: no change, empty new
        // password, mismatched confirmation, then missing old password.
        if (!infoChanged && !passwordPending) {
            showInfo(R.string.msg_make_change);
        } else if (passwordPending && passwordField.getText().length() == 0) {
            showInfo(R.string.msg_password_empty);
        } else if (passwordPending && !passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
            showInfo(R.string.msg_pswd_not_match);
        } else if (passwordPending && oldPasswordField.getText().length() == 0) {
            showInfo(R.string.txt_old_pass_require);
        } else if (infoChanged) {
            // existingUser is replaced by the returned info on success, so a second update sends
            // the newer row version.
            info.setRowVersion(existingUser.getUserInfo().getRowVersion());
            BaseTask task = new UserInfoUpdateTask(getResources().getString(R.string.title_update_user_info),
                    getSupportFragmentManager(), this);
            addTask(task, false);
            // Flags 2 | 4 = 6 mark status and role as the fields to update.
            task.execute(UPDATE_ENABLE | UPDATE_ROLE, info);
        } else {
            changePassword();
        }
    }

    @Override
    protected void bindIrisViews() {
    }

    @Override
    protected void onAddPressed() {
        if (irisCapture == null || !irisCapture.hasIrisData())
            showInfo(R.string.msg_capture_iris);
        else
            updateIris(REQUEST_ADD_IRIS, R.string.title_add_iris, UpdateUserIrisType.ADD, buildIrisBuffers());
    }

    @Override
    protected void cancelEdit() {
        resetClickGuard();
        // The button text is the only record of success. It reads Finish after any completed
        // update, and then resultUser is returned; otherwise the caller gets RESULT_CANCELED with
        // no data.
        if (cancelButton.getText().toString().equals(getResources().getString(R.string.button_finish))) {
            Intent intent = new Intent();
            ClientUtils.writeUserToIntent(this, resultUser, intent);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The old-password row is shown and the user name is locked, and the add-iris button stays
        // hidden until the iris tab is chosen.
        oldPasswordRow.setVisibility(View.VISIBLE);
        passwordField.setHint(getResources().getString(R.string.txt_hint_new_password));
        confirmPasswordField.setHint(getResources().getString(R.string.txt_hint_confirm_password));
        usernameField.setEnabled(false);
        addButton.setText(getResources().getString(R.string.button_add_iris));
        addButton.setVisibility(View.GONE);
        updateButton.setText(getResources().getString(R.string.button_update_user));

        // On a fresh start both objects are filled from the same intent, so they start out equal.
        // On recreation they come from the retained fragment in onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            existingUser = new ExtendedUserInfo();
            existingUser.setUserInfo(new UserInfo());
            existingUser.setIrisInfo(new IrisInfo());
            ClientUtils.readUserFromIntent(this, intent, existingUser);
            resultUser = new ExtendedUserInfo();
            resultUser.setUserInfo(new UserInfo());
            resultUser.setIrisInfo(new IrisInfo());
            ClientUtils.readUserFromIntent(this, intent, resultUser);

            usernameField.setText(existingUser.getUserInfo().getUserName());
            roleSpinner.setSelection(ClientUtils.findSpinnerPosition(roleSpinner.getAdapter(),
                    ClientUtils.roleLabel(this, existingUser.getUserInfo().getRole())));
            statusSpinner.setSelection(ClientUtils.findSpinnerPosition(statusSpinner.getAdapter(),
                    ClientUtils.enableLabel(this, existingUser.getUserInfo().isEnable())));
        }
    }

    @Override
    public boolean onResult(long taskId) {
        // Results the base class handles are left to it. Otherwise a known task that ended without
        // data is removed and the button is released.
        if (super.onResult(taskId))
            return true;
        BaseTask task = findTask(taskId);
        if (task != null) {
            removeTask(task);
            resetClickGuard();
        }
        return false;
    }

    @Override
    public boolean onResultWithData(long taskId, Object data) {
        if (super.onResultWithData(taskId, data))
            return true;
        BaseTask task = findTask(taskId);
        if (task == null)
            return false;
        String failed = null;
        // Dispatches on request code; a code matched by no case returns false and leaves the task
        // in place.
        switch (task.getRequestCode()) {
            case UserInfoUpdateTask.taskCode:
                if (data == null) {
                    failed = getResources().getString(R.string.msg_update_user_info_failed);
                    break;
                }
                // Both objects take the server's returned info, so the returned user and any later
                // update use it.
                existingUser.setUserInfo((UserInfo) data);
                resultUser.setUserInfo((UserInfo) data);
                Toast.makeText(this, getResources().getString(R.string.msg_update_user_info_success), Toast.LENGTH_SHORT).show();
                // The task is removed and Finish is set here because this path returns early. The
                // click guard stays held while the password task runs.
                if (passwordPending) {
                    removeTaskById(taskId);
                    cancelButton.setText(getResources().getString(R.string.button_finish));
                    changePassword();
                    return true;
                }
                break;
            case ChangePasswordTask.taskCode:
                // Only Boolean.TRUE counts as success; null or false reports failure together with
                // the task's error message.
                if (!Boolean.TRUE.equals(data)) {
                    failed = getResources().getString(R.string.msg_update_user_pswd_failed);
                    break;
                }
                // The new password is stored in resultUser before the fields are cleared.
                resultUser.getUserInfo().setPassword(passwordField.getText().toString());
                oldPasswordField.setText("");
                passwordField.setText("");
                confirmPasswordField.setText("");
                Toast.makeText(this, getResources().getString(R.string.msg_update_user_pswd_success), Toast.LENGTH_SHORT).show();
                break;
            case REQUEST_ADD_IRIS:
            case REQUEST_REPLACE_IRIS:
                if (!Boolean.TRUE.equals(data)) {
                    // This shared case picks its failure and success texts from the request code.
                    failed = getResources().getString(task.getRequestCode() == REQUEST_ADD_IRIS
                            ? R.string.msg_add_iris_failed : R.string.msg_replace_iris_failed);
                    break;
                }
                // Counts change only after the server confirms the update. countCapturedIris reads
                // the captured data, so it must run before clearResults.
                countCapturedIris(task.getRequestCode() == REQUEST_REPLACE_IRIS);
                irisCapture.clearResults();
                Toast.makeText(this, getResources().getString(task.getRequestCode() == REQUEST_ADD_IRIS
                        ? R.string.msg_add_iris_success : R.string.msg_replace_iris_success), Toast.LENGTH_SHORT).show();
                break;
            default:
                return false;
        }
        // A failure shows a dialog and leaves the cancel text unchanged; a success switches it to
        // Finish so cancelEdit returns the changes.
        if (failed != null)
            showInfoDialog(getResources().getString(R.string.txt_information), failed + "\n" + task.getErrorMessage());
        else
            cancelButton.setText(getResources().getString(R.string.button_finish));
        removeTaskById(taskId);
        resetClickGuard();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through cancelEdit, so changes already saved are still returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
        // Switching tabs changes what the update button does and shows the add button only on the
        // iris tab.
        boolean iris = tabId.equals(TAB_IRIS);
        addButton.setVisibility(iris ? View.VISIBLE : View.GONE);
        updateButton.setText(getResources().getString(iris ? R.string.button_replace : R.string.button_update_user));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The cancel text is restored first because cancelEdit relies on it to know whether
        // anything was saved. The user objects are read before super runs, and they keep their
        // current values if the fragment is missing.
        cancelButton.setText(savedInstanceState.getString(KEY_BUTTON_CANCEL_TEXT));
        MapFragment fragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("retained_fragment");
        if (fragment != null) {
            existingUser = (ExtendedUserInfo) fragment.getValue(KEY_PROCESSING_EUI);
            resultUser = (ExtendedUserInfo) fragment.getValue(KEY_RESULT_EUI);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cancel text goes into the bundle, while the user objects go into the retained
        // fragment under their keys.
        outState.putString(KEY_BUTTON_CANCEL_TEXT, cancelButton.getText().toString());
        MapFragment fragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("retained_fragment");
        if (fragment != null) {
            fragment.setValue(KEY_PROCESSING_EUI, existingUser);
            fragment.setValue(KEY_RESULT_EUI, resultUser);
        }
    }
}
