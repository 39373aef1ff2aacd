package com.evbefen.irisecureidclient;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import com.evbefen.irisecureid.facade.Credential;
import com.evbefen.irisecureid.facade.CustomerInfo;
import com.evbefen.irisecureid.facade.ExtendedUserInfo;
import com.evbefen.irisecureid.facade.LogoutResult;
import com.evbefen.irisecureidclient.helper.ClientUtils;
import com.evbefen.irisecureidclient.tasks.BaseServiceTask;
import com.evbefen.irisecureidclient.tasks.CredentialFetchTask;
import com.evbefen.irisecureidclient.tasks.CustomerInfoTask;
import com.evbefen.irisecureidclient.tasks.ExtendedUserTask;
import com.evbefen.irisecureidclient.tasks.TaskCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for activities that requires authentication and use the Menu
 * layout.
 * 
 */
public abstract class MenuSubActivity extends PauseHandlerActivity implements
        TaskCallback, HelpDismissListener, AboutDismissListener {

    /**
     * Info dialog title
     */
    String infoTitle;

    /**
     * Info dialog message
     */
    String infoMessage;

    /**
     * Logout dialog object
     */
    private AlertDialog logoutDialog;

    /**
     * True if logout dialog is open
     */
    boolean logoutShowing = false;

    /**
     * True if info dialog is open
     */
    boolean infoShowing = false;

    /**
     * Common info dialog
     */
    protected AlertDialog infoDialog;

    /**
     * Task list
     */
    protected List tasks;

    /**
     * Validates current session
     */
    private void validateSession() {
        BaseServiceTask credentialFetchTask = new CredentialFetchTask(
                getResources().getString(R.string.title_validate_session),
                getFragmentManager(), this);
        this.addTask(credentialFetchTask, false);
        credentialFetchTask.execute();
    }

    /**
     * Show user information. ExtendedUserInfo must be retrieved from service
     * beforehand.
     * 
     * @param info
     *            a Bundle object that contains the information
     */
    private void showUserInfo(Bundle info) {
        String infoS = ClientUtils.describeUser(info, this);
        this.showInfoDialog(
                getResources().getString(R.string.title_user_info), infoS);
    }

    /**
     * Fetches user information using the connector web service.
     */
    private void fetchUserInfo() {
        BaseServiceTask extendedUserTask = new ExtendedUserTask(getResources()
                .getString(R.string.title_get_user_info), getFragmentManager(),
                this);
        addTask(extendedUserTask, false);
        extendedUserTask.execute(MainScreenActivity.validateSession());
    }

    /**
     * Show customer information. CustomerInfo must be retrieved from service
     * beforehand.
     * 
     * @param info
     *            a Bundle object that contains the information
     */
    private void showCustomerInfo(Bundle info) {
        String infoS = ClientUtils.describeCustomer(info, this);
        this.showInfoDialog(
                getResources().getString(R.string.title_customer_info), infoS);
    }

    /**
     * Fetches customer information using the connector web service.
     */
    private void fetchCustomerInfo() {
        BaseServiceTask customerInfoTask = new CustomerInfoTask(getResources()
                .getString(R.string.title_get_customer_info),
                getFragmentManager(), this);
        addTask(customerInfoTask, false);
        customerInfoTask.execute(MainScreenActivity.validateSession());
    }

    /**
     * Handle update content
     */
    @Override
    public void onAboutDismissed() {
        this.onDialogClosed();
    }

    /**
     * Handle success case for a task whose type doesn't return any data.
     */
    @Override
    public boolean onResult(long taskId) {
        boolean handled = false;
        BaseServiceTask task = findTaskById(taskId);

        if (task != null) {
            switch (task.getTaskCode()) {
            case 18: // get user info
            case 19: // get customer info
            case 17: // logout
                removeTask(task);
                onDialogClosed();
                handled = true;
                break;
            case 30: // validate credential
                removeTask(task);
                handled = true;
                break;
            }
        }
        return handled;
    }

    /**
     * Handle success case for a task whose type returns data of type Object.
     */
    @Override
    public boolean onResultWithData(long taskId, Object result) {
        boolean handled = false;
        BaseServiceTask task = findTaskById(taskId);

        if (task != null) {
            Intent data;
            switch (task.getTaskCode()) {
            case 18: // get user info
                if (result == null) {
                    this.showInfoDialog(
                            this.getResources().getString(
                                    R.string.txt_information),
                            getResources().getString(
                                    R.string.msg_get_user_info_failed)
                                    + "\n" + task.getErrorMessage());
                } else {
                    Bundle userInfo = ClientUtils.userToBundle(
                            (ExtendedUserInfo) result, this);
                    Message msg = new Message();
                    msg.what = 12;
                    msg.setData(userInfo);
                    postMessage(msg);
                }
                removeTaskById(taskId);
                handled = true;
                break;
            case 19: // get customer info
                if (result == null) {
                    this.showInfoDialog(
                            this.getResources().getString(
                                    R.string.txt_information),
                            getResources().getString(
                                    R.string.msg_get_customer_info_failed)
                                    + "\n" + task.getErrorMessage());
                } else {
                    Bundle userInfo = ClientUtils.customerToBundle(
                            (CustomerInfo) result, this);
                    Message msg = new Message();
                    msg.what = 13;
                    msg.setData(userInfo);
                    postMessage(msg);
                }
                removeTaskById(taskId);
                handled = true;
                break;
            case 17: // logout
                if (result != null && ((LogoutResult) result).isLogoutSuccess()) {
                    setResult(1);
                    finish();
                } else {
                    String info = this.getResources().getString(
                            R.string.msg_logout_failed)
                            + "\n" + task.getErrorMessage();
                    data = new Intent();
                    data.putExtra("result_message", info);
                    setResult(2, data);
                    finish();
                }
                removeTaskById(taskId);
                handled = true;
                break;
            case 30: // validate credential
                Credential credential = (Credential) result;
                if (credential == null || !credential.isValid()) {
                    String info = this.getResources().getString(
                            R.string.msg_session_invalid);
                    data = new Intent();
                    data.putExtra("result_message", info);
                    setResult(5, data);
                    finish();
                }
                removeTaskById(taskId);
                handled = true;
                break;
            }
        }
        return handled;
    }

    /**
     * Handle custom service messages.
     */
    @Override
    protected boolean onHandleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
        case 12: // show user info
            Bundle data = msg.getData();
            if (data != null)
                this.showUserInfo(data);
            break;
        case 13: // show customer info
            data = msg.getData();
            if (data != null)
                this.showCustomerInfo(data);
            break;
        default:
            handled = false;
        }
        return handled;
    }

    /**
     * Removes a task from the list
     * 
     * @param task
     *            the task object to remove
     * 
     * @return true on success
     */
    protected final boolean removeTask(BaseServiceTask task) {

        if (tasks != null && task != null) {
            for (int i = tasks.size() - 1; i >= 0; --i) {
                BaseServiceTask t = (BaseServiceTask) tasks.get(i);
                if (t != null && t.getStartTime() == task.getStartTime()) {
                    tasks.remove(i);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Adds a task to the list
     * 
     * @param task
     *            the task object to add
     * 
     * @param enableParallel
     *            if set <b>false</b>, running tasks with the same task code
     *            are cancelled
     * 
     * @return true on success
     */
    protected final boolean addTask(BaseServiceTask task,
            boolean enableParallel) {
        if (tasks != null && task != null) {
            // cancel all similar tasks
            for (Iterator it = tasks.iterator(); it.hasNext();) {
                BaseServiceTask tmpTask = (BaseServiceTask) it.next();
                if (tmpTask != null) {
                    if (!enableParallel
                            && tmpTask.getTaskCode() == task.getTaskCode())
                        tmpTask.cancel(true);
                }
            }
            tasks.add(task);
            return true;
        }
        return false;
    }

    /**
     * Removes a task from the list by Id
     * 
     * @param taskId
     *            the task Id to remove
     * 
     * @return true on success
     */
    protected final boolean removeTaskById(long taskId) {
        if (tasks != null) {
            for (int i = tasks.size() - 1; i >= 0; --i) {
                BaseServiceTask t = (BaseServiceTask) tasks.get(i);
                if (t != null && t.getStartTime() == taskId) {
                    tasks.remove(i);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Find a task from the list by Id
     * 
     * @param taskId
     *            the task Id to find
     * 
     * @return the task found, <b>null</b> if not found
     */
    protected final BaseServiceTask findTaskById(long taskId) {
        if (tasks != null) {
            for (Iterator it = tasks.iterator(); it.hasNext();) {
                BaseServiceTask task = (BaseServiceTask) it.next();
                if (task != null && task.getStartTime() == taskId) {
                    return task;
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pass failure, logout, invalid session and main screen results on to
        // the caller
        if (resultCode == 2
                || resultCode == 1
                || resultCode == 5
                || resultCode == 6) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // initialize data holder
            tasks = new ArrayList();
            getFragmentManager()
                    .beginTransaction()
                    .add(new RetainedFragment(), "retained_fragment")
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_layout_3, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose all dialogs
        if (logoutDialog != null)
            logoutDialog.dismiss();
        if (infoDialog != null)
            infoDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id.menu_help:
            this.onBeforeDialog();
            HelpDialogFragment helpDialog = new HelpDialogFragment();
            helpDialog.setHelpCallback(this);
            helpDialog.show(getFragmentManager(), "help");
            break;
        case R.id.menu_about:
            this.onBeforeDialog();
            AboutDialogFragment aboutDialog = new AboutDialogFragment();
            aboutDialog.setDismissListener(this);
            aboutDialog.show(getFragmentManager(), "about");
            break;
        case R.id.menu_settings:
            startActivity(new Intent(this, SettingsActivity.class));
            break;
        case R.id.menu_user_info:
            this.onBeforeDialog();
            this.fetchUserInfo();
            break;
        case R.id.menu_customer_info:
            this.onBeforeDialog();
            this.fetchCustomerInfo();
            break;
        case R.id.menu_logout:
            showLogoutDialog();
            break;
        case R.id.menu_mainscreen:
            returnToMainScreen();
            break;
        default:
            handled = false;
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause all running tasks
        if (tasks != null)
            for (Iterator it = tasks.iterator(); it.hasNext();) {
                BaseServiceTask task = (BaseServiceTask) it.next();
                task.pause();
            }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.getBoolean(LOGOUT_SHOWING_KEY))
            showLogoutDialog();
        else if (savedInstanceState.getBoolean(INFO_SHOWING_KEY))
            showInfoDialog(savedInstanceState.getString(INFO_TITLE_KEY),
                    savedInstanceState.getString(INFO_MESSAGE_KEY));

        // restore data
        RetainedFragment fd = (RetainedFragment) getFragmentManager()
                .findFragmentByTag("retained_fragment");
        if (fd != null) {
            tasks = (List) fd.getValue(TASK_LIST_KEY);
            if (tasks != null) {
                Iterator it = tasks.iterator();
                while (it.hasNext()) {
                    BaseServiceTask c = (BaseServiceTask) it.next();
                    c.attach(this, getFragmentManager());
                }
            }
        }
        if (tasks == null)
            tasks = new ArrayList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // resume all tasks
        if (tasks != null) {
            for (Iterator it = tasks.iterator(); it.hasNext();) {
                BaseServiceTask task = (BaseServiceTask) it.next();
                task.resume();
            }
        }

        // check if current credential is valid for each resume
        validateSession();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // save info dialog status
        savedInstanceState.putBoolean(LOGOUT_SHOWING_KEY, logoutShowing);
        savedInstanceState.putBoolean(INFO_SHOWING_KEY, infoShowing);
        savedInstanceState.putString(INFO_TITLE_KEY, infoTitle);
        savedInstanceState.putString(INFO_MESSAGE_KEY, infoMessage);

        // save data
        if (tasks != null) {
            RetainedFragment fd = (RetainedFragment) getFragmentManager()
                    .findFragmentByTag("retained_fragment");
            if (fd != null)
                fd.setValue(TASK_LIST_KEY, tasks);
        }
    }

    /**
     * Callback for activity dismiss timeout.
     */
    @Override
    public void onHelpDismissed() {
        this.onDialogClosed();
    }

    /**
     * Hook for sub-classes to update their content. Called when a user info,
     * customer info or logout task ends without data, when the logout dialog
     * is cancelled, and from the timeout and completion callbacks.
     */
    protected void onDialogClosed() {
    }

    /**
     * Hook for sub-classes to prepare their GUI before a dialog is shown.
     */
    protected void onBeforeDialog() {
    }

    /**
     * Finishes this activity with the main screen result code so that the
     * caller returns to the main screen.
     */
    protected void returnToMainScreen() {
        setResult(6, null);
        finish();
    }

    /**
     * Shows the logout dialog. If user pressed yes, logout task is executed.
     */
    protected final void showLogoutDialog() {
        onBeforeDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_menu_notifications)
                .setTitle(getResources().getString(R.string.txt_information))
                .setMessage(getResources().getString(R.string.msg_ask_logout))
                .setPositiveButton(
                        getResources().getString(R.string.button_yes),
                        new SubLogoutClickListener(this))
                .setNegativeButton(
                        getResources().getString(R.string.button_cancel),
                        new SubCancelClickListener(this));

        logoutDialog = builder.create();
        logoutDialog.setOnDismissListener(new ResetOnDismissListener(this));
        logoutDialog.show();
        logoutShowing = true;
    }

    /**
     * Shows the info dialog.
     * 
     * @param title
     *            title of the dialog
     * @param message
     *            message of the dialog
     */
    protected final void showInfoDialog(String title, String message) {

        onBeforeDialog();

        infoTitle = title;
        infoMessage = message;

        infoDialog = ClientUtils.showMessageDialog(infoTitle, infoMessage, this);
        infoDialog.setOnDismissListener(new ProgressDismissListener(this));
        infoShowing = true;
    }

    private static final String LOGOUT_SHOWING_KEY = "logout_showing";
    private static final String INFO_SHOWING_KEY = "info_showing";
    private static final String INFO_TITLE_KEY = "info_title";
    private static final String INFO_MESSAGE_KEY = "info_message";
    private static final String TASK_LIST_KEY = "MenuSubMainScreenActivity_task_list";
}
