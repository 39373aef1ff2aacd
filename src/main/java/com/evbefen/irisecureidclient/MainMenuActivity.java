/*
 * Options-menu screen that runs background tasks for session validation, user info and customer
 * info, shows their results in dialogs, and finishes with a result code for its caller. Each task
 * is kept in the tasks list and identified by its start time; onResult and onResultWithData look
 * it up with findTask, act on its request code and remove it. Fetched info is turned into a Bundle
 * and posted as message 12 or 13, then shown when onHandleMessage receives it. Tasks are paused
 * and resumed with the activity, and the task list plus dialog state survive recreation through a
 * retained fragment and the saved Bundle.
 */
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
import com.evbefen.irisecureidclient.tasks.BaseTask;
import com.evbefen.irisecureidclient.tasks.CustomerInfoRefreshTask;
import com.evbefen.irisecureidclient.tasks.CredentialRefreshTask;
import com.evbefen.irisecureidclient.tasks.ExtendedUserRefreshTask;
import com.evbefen.irisecureidclient.tasks.TaskCallback;
import com.evbefen.irisecureidclient.helper.ClientUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainMenuActivity extends PauseHandlerFragmentActivity
	implements TaskCallback, AboutDismissListener, HelpDismissListener {

    /**
     * Turns the Bundle built by userToBundle into dialog text.
     */
    private void showUserInfo(Bundle arg0) {
	String s = ClientUtils.describeUser(arg0, this);
	String s1 = getResources().getString(R.string.title_user_info);
	showInfoDialog(s1, s);
    }

    private void showCustomerInfo(Bundle arg0) {
	String s = ClientUtils.describeCustomer(arg0, this);
	String s1 = getResources().getString(R.string.title_customer_info);
	showInfoDialog(s1, s);
    }

    /**
     * Starts a CredentialRefreshTask whose result arrives with request code 30; if execute throws
     * IllegalStateException the task is never added and tasks becomes null, so the next onResume
     * builds a new list and validates again.
     */
    private void validateSession() {
	String s = getResources().getString(R.string.title_validate_session);
	BaseTask task;
	task = new CredentialRefreshTask(s, getSupportFragmentManager(), this);
	
	boolean errFlag = false;
	try {
	    task.execute();
	    addTask(task, false);
	} catch (IllegalStateException ex) {
	    errFlag = true;
	}
	
	if (errFlag)
	    tasks = null;
    }

    /**
     * Adding with flag false first cancels any listed task with the same request code, so repeated
     * menu taps leave only the newest fetch uncancelled.
     */
    private void fetchUserInfo() {
	String s1 = getResources().getString(R.string.title_get_user_info);
	BaseTask task = new ExtendedUserRefreshTask(s1, getSupportFragmentManager(), this);
	addTask(task, false);
	task.execute(MainScreenActivity.validateSession());
    }

    private void fetchCustomerInfo() {
	String s1 = getResources().getString(R.string.title_get_customer_info);
	BaseTask task = new CustomerInfoRefreshTask(s1, getSupportFragmentManager(), this);
	addTask(task, false);
	task.execute(MainScreenActivity.validateSession());
    }

    public void onAboutDismissed() {
	onDialogClosed();
    }

    /**
     * Completion without data: every known code drops the task, and codes 17 to 19 also call
     * onDialogClosed; an unknown start time or code returns false.
     */
    public boolean onResult(long l) {
	BaseTask task = findTask(l);
	boolean retval = true;
	
	if (task == null)
	    return false;
	
	retval = true;
	switch (task.getRequestCode()) {
	case 30: // validate session
	    removeTask(task);
	    break;
		
	case 17: // logout
	case 18: // user info
	case 19: // customer info
	    removeTask(task);
	    onDialogClosed();
	    break;
		
	default:
	    retval = false;
	    break;
	}

	return retval;
    }

    /**
     * Dispatches a finished task's payload by request code, then removes the task by the same
     * start time.
     */
    public boolean onResultWithData(long l, Object obj) {
	Message msg;
	Bundle b;
	BaseTask task = findTask(l);
	boolean retval = true;
	
	if (task == null)
	    return false;
	
	retval = true;
	switch (task.getRequestCode()) {
	case 30: // validate session
	    {
		Credential credential = (Credential) obj;
		String s1;
		Intent intent;
		// A missing or invalid credential ends this screen with result code 5 and a message under
		// result_message for the caller.
		if (credential == null || !credential.isValid()) {
			s1 = getResources().getString(R.string.msg_session_invalid);
			intent = new Intent();
			intent.putExtra("result_message", s1);
			setResult(5, intent);
			finish();
		}
		removeTaskById(l);
		break;
	    }
	case 17: // logout
		// Logout finishes the screen either way: result 1 on success, otherwise 2 with the failure
		// text followed by the task's error message.
		LogoutResult logoutresult = (LogoutResult) obj;
		if (logoutresult != null && logoutresult.isLogoutSuccess()) {
			setResult(1);
			finish();
		}
		else {
			String s2 = (new StringBuilder()).append(getResources().getString(R.string.msg_logout_failed)).append("\n").append(task.getErrorMessage()).toString();
			Intent intent1 = new Intent();
			intent1.putExtra("result_message", s2);
			setResult(2, intent1);
			finish();
		}
		removeTaskById(l);
	    break;

	case 18: // user info
	    {
	    	Object obj1;
	    	// A null payload means the fetch failed, so the error is shown at once; a real result
	    	// is converted to a Bundle and posted as message 12.
	    	if(obj == null) {
	    		obj1 = getResources().getString(R.string.txt_information);
	    		String s4 = getResources().getString(R.string.msg_get_user_info_failed);
	    		String s5 = (new StringBuilder()).append(s4).append("\n").append(task.getErrorMessage()).toString();
	    		showInfoDialog(((String) (obj1)), s5);
	    	}
	    	else {
	    		b = ClientUtils.userToBundle((ExtendedUserInfo)obj, this);
	    		msg = new Message();
	    		msg.what = 12;
	    		msg.setData(b);
	    		postMessage(msg);
	    	}
	    	removeTaskById(l);
	    }
	    break;
	case 19: // customer info
	    {
	    	Object obj2;
	    	// Same pattern as user info, posting message 13 for a successful result.
	    	if(obj == null) {
	    		obj2 = getResources().getString(R.string.txt_information);
	    		String s3 = getResources().getString(R.string.msg_get_customer_info_failed);
	    		String s6 = (new StringBuilder()).append(s3).append("\n").append(task.getErrorMessage()).toString();
	    		showInfoDialog(((String) (obj2)), s6);
	    	}
	    	else {
	    		b = ClientUtils.customerToBundle((CustomerInfo)obj, this);
	    		msg = new Message();
	    		msg.what = 13;
	    		msg.setData(b);
	    		postMessage(msg);
	    	}
	    	removeTaskById(l);
	        break;
	    }
	default:
		retval = false;
	    break;
	}

	return retval;
    }

    
    private static final String KEY_TASK_LIST = "MenuSubMainScreenFragmentActivity_task_list";
    /**
     * Set in onCreate on a fresh start or from the retained fragment after recreation; if still
     * null in onResume, a new list is made and the session validated.
     */
    protected List tasks;
    private AlertDialog infoDialog;
    private AlertDialog logoutDialog;
    
    /**
     * Dialog flags and text written by onSaveInstanceState so onRestoreInstanceState can reopen
     * the same dialog.
     */
    boolean logoutShowing;
    boolean infoShowing;
    String infoTitle;
    String infoMessage;
    
    private static final String KEY_LOGOUT_SHOWING = "logout_showing";
    private static final String KEY_INFO_SHOWING = "info_showing";
    private static final String KEY_INFO_TITLE = "info_title";
    private static final String KEY_INFO_MESSAGE = "info_message";

    public MainMenuActivity() {
	logoutShowing = false;
	infoShowing = false;
    }

    /**
     * Returns false for message codes it does not handle; a message without data is consumed
     * without showing anything.
     */
    protected boolean onHandleMessage(Message msg) {
	Bundle b;
	boolean retval = true;
	
	retval = true;
	switch (msg.what) {
	case 12: // user info
		b = msg.getData();
	    if (b != null) {
			showUserInfo(b);
	    }
	    break;

	case 13: // customer info
        b = msg.getData();
        if (b != null) {
            showCustomerInfo(b);
        }
        break;

	default:
		retval = false;
	    break;
	}

	return retval;
    }

    /**
     * Matches by start time rather than identity, scanning from the end and removing only the last
     * match; false when the list or task is null or nothing matches.
     */
    protected final boolean removeTask(BaseTask task) {
    	BaseTask t;
    	
    	if (tasks == null || task == null)
    		return false;
    	
        int i = tasks.size() - 1;
        while (i >= 0) {
    		t = (BaseTask)tasks.get(i);
		    if (t != null && t.getStartTime() == task.getStartTime()) {
		        tasks.remove(i);
				return true;
		    }
    		i--;
    	}
    	
    	return false;
    }

    /**
     * With flag false, every listed task sharing the new request code is cancelled but left in the
     * list; with true nothing is cancelled. Returns false when tasks or task is null.
     */
    protected final boolean addTask(BaseTask task, boolean flag) {
    	BaseTask t;
    	
    	if (tasks == null || task == null)
    		return false;
	
    	for (Iterator it = tasks.iterator(); it.hasNext();) {
    		t = (BaseTask)it.next();
    		
	        if (t != null && !flag && t.getRequestCode() == task.getRequestCode()) {
	        	// cancel same task
	        	t.cancel(true);
	        }
    	}
    	
    	tasks.add(task);
    	return true;
    }

    /**
     * Title and message are kept in fields so a recreated activity can show the same dialog again.
     */
    protected void showInfoDialog(String s, String s1) {
	onBeforeDialog();
	infoTitle = s;
	infoMessage = s1;
	infoDialog = ClientUtils.showMessageDialog(infoTitle, infoMessage, this);
	infoDialog.setOnDismissListener(new InfoDismissListener(this));
	infoShowing = true;
    }

    /**
     * Same end-first search as removeTask, but takes the start time directly as the result
     * callbacks receive it.
     */
    protected final boolean removeTaskById(long val) {
    	BaseTask t;
    	int  i;
    	
    	if (tasks == null)
    		return false;
	
    	i = tasks.size() - 1;
        while (i >= 0) {
	        t = (BaseTask)tasks.get(i);
		    if (t != null && t.getStartTime() == val) {
		        tasks.remove(i);
				return true;
		    }
	        i--;
	    }
        
        return false;
    }

    /**
     * Scans from the front and returns the first task with this start time, or null.
     */
    protected final BaseTask findTask(long l) {
    	BaseTask t;
    	
    	if (tasks != null) {
    		for (Iterator it = tasks.iterator(); it.hasNext();) {
    			t = (BaseTask)it.next();
    			if (t != null && t.getStartTime() == l)
    				return t;
    		}
    	}
    	
    	return null;
    }

    /**
     * Result codes 1, 2, 5 and 6 from a child screen are passed up unchanged and close this screen
     * too, so logout, session loss or a return to the main screen unwinds the stack; other codes
     * are ignored.
     */
    protected void onActivityResult(int i, int j, Intent intent) {
		if (j == 2 || j == 1 || j == 5 || j == 6) {
			setResult(j, intent);
			finish();
		}
    }

    /**
     * After recreation the list comes from the retained fragment in onRestoreInstanceState
     * instead.
     */
    public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		if (bundle == null)	
			tasks = new ArrayList();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_layout_3, menu);
		return true;
    }

    /**
     * Dismisses open dialogs so they do not outlive the activity's window.
     */
    public void onDestroy() {
		super.onDestroy();
		
		if (logoutDialog != null)
			logoutDialog.dismiss();
		
		if (infoDialog != null)
			infoDialog.dismiss();
    }

    /**
     * Info fetches call onBeforeDialog before the task starts; onResult calls onDialogClosed when
     * they finish.
     */
    public boolean onOptionsItemSelected(MenuItem mi) {
		HelpDialogFragment helpdialogfragment;
		AboutDialogFragment aboutdialogfragment;		
		boolean retval = true;
		
	    switch (mi.getItemId()) {
		case R.id.menu_customer_info:
		    onBeforeDialog();
		    fetchCustomerInfo();
		    break;
	
		case R.id.menu_user_info:
		    onBeforeDialog();
		    fetchUserInfo();
		    break;
	
		case R.id.menu_mainscreen:
		    returnToMainScreen();
		    break;
	
		case R.id.menu_settings:
		    startActivity(new Intent(this, SettingsActivity.class));
		    break;
	
		case R.id.menu_about:
		    onBeforeDialog();
		    aboutdialogfragment = new AboutDialogFragment();
		    aboutdialogfragment.setDismissListener(this);
		    aboutdialogfragment.show(getFragmentManager(), "about");
		    break;
	
		case R.id.menu_help:
		    onBeforeDialog();
		    helpdialogfragment = new HelpDialogFragment();
		    helpdialogfragment.setHelpCallback(this);
		    helpdialogfragment.show(getFragmentManager(), "help");
		    break;
	
		case R.id.menu_logout:
		    showLogoutDialog();
		    break;
	
		default:
			retval = false;
		    break;
		}
	
		return retval;
    }

    /**
     * Pauses every listed task; onResume resumes them.
     */
    public void onPause() {
		super.onPause();
		if(tasks != null) {
			BaseTask t;
			
		    for (Iterator it = tasks.iterator(); it.hasNext();) {
		    	t = (BaseTask)it.next();
		    	t.pause();
		    }
		}
    }

    /**
     * The logout dialog wins when both flags were saved. Restored tasks are attached to this new
     * instance and its fragment manager.
     */
    public void onRestoreInstanceState(Bundle b) {
		MapFragment mapfragment;
		BaseTask t;
		
		super.onRestoreInstanceState(b);
		
		if (b.getBoolean(KEY_LOGOUT_SHOWING))
		    showLogoutDialog();
		else if (b.getBoolean(KEY_INFO_SHOWING))
		    showInfoDialog(b.getString(KEY_INFO_TITLE), b.getString(KEY_INFO_MESSAGE));
		
		mapfragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("retained_fragment");
		if (mapfragment != null) {
		    tasks = (List)mapfragment.getValue(KEY_TASK_LIST);
	
		    if (tasks != null) {
			    for (Iterator it = tasks.iterator(); it.hasNext();) {
			    	t = (BaseTask)it.next();		
			    	t.attach(this, getSupportFragmentManager());
				}
		    }
		}
    }

    /**
     * A null list means no tasks carried over, so a fresh list is created and the session is
     * checked again.
     */
    public void onResume() {
		super.onResume();
		
		if (tasks != null) {
		    for (Iterator it = tasks.iterator(); it.hasNext();)
		    	((BaseTask)it.next()).resume();
		} else {
			tasks = new ArrayList();
			validateSession();
		}
    }

    /**
     * Dialog state goes into the Bundle, while the task list of live task objects goes into the
     * retained fragment.
     */
    public void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		MapFragment mapfragment;
		
		b.putBoolean(KEY_LOGOUT_SHOWING, logoutShowing);
		b.putBoolean(KEY_INFO_SHOWING, infoShowing);
		b.putString(KEY_INFO_TITLE, infoTitle);
		b.putString(KEY_INFO_MESSAGE, infoMessage);
		if (tasks != null) {
		    mapfragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("retained_fragment");
		    if (mapfragment != null)
		    	mapfragment.setValue(KEY_TASK_LIST, tasks);
		}
    }

    /**
     * Hooks for subclasses around dialogs; both are empty here.
     */
    protected void onBeforeDialog() {
    }

    protected void onDialogClosed() {
	}

    public void onHelpDismissed() {
	onDialogClosed();
    }

    /**
     * Result 6 is among the codes onActivityResult forwards, so a parent of this type finishes as
     * well.
     */
    protected void returnToMainScreen() {
		setResult(6, null);
		finish();
    }

    /**
     * Yes and cancel go to LogoutConfirmListener and LogoutCancelListener; logoutShowing lets
     * onRestoreInstanceState reopen the dialog after recreation.
     */
    protected final void showLogoutDialog() {
		onBeforeDialog();
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_menu_notifications).setTitle(getResources().getString(R.string.txt_information))
		    .setMessage(getResources().getString(R.string.msg_ask_logout))
		    .setPositiveButton(getResources().getString(R.string.button_yes), new LogoutConfirmListener(this))
		    .setNegativeButton(getResources().getString(R.string.button_cancel), new LogoutCancelListener(this));
		logoutDialog = builder.create();
		logoutDialog.setOnDismissListener(new LogoutDismissListener(this));
		logoutDialog.show();
		logoutShowing = true;
    }
}
